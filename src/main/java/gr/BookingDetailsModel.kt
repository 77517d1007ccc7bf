package gr

/** The booking-details card's model is the booking's summary (route, flight, payment, vehicle, fare). */
typealias BookingDetailsModel = app.booking.summary.BookingSummary
