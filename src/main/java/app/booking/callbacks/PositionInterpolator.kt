package app.booking.callbacks

/**
 * The interpolation a MarkerAnimationListener is built with; the listener itself moves the marker
 * along the great circle, so no member is read from it.
 */
interface PositionInterpolator
