package faredata

/**
 * The edit screen's name for what cancels a booking on the backend (POST v1/bookings/{id}/cancel).
 */
typealias FareRepository = app.booking.cancel.BookingLoader
