package app.booking.callbacks

/** Asks the booking map to start the driver tracking again (restart) from the booking's pickup. */
class DriverTrackingEvent(@JvmField val restart: Boolean)
