package tracking

/** The ride-tracking view models' name for the booking canceller. */
typealias Tracker = app.booking.cancel.BookingLoader
