package app.billing

/** The ride-tracking screens' name for the booking's cancellation ([app.booking.cancel.BookingLoader]). */
typealias PaymentService = app.booking.cancel.BookingLoader
