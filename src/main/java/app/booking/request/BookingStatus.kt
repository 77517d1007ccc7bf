package app.booking.request

/**
 * The booking's state in the app, as [DomainBooking.status] holds it.
 */
typealias BookingStatus = BookingStatus2
