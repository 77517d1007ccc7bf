/*
 * Carries the id of the booking that a cancel call targets.
 */
package app.booking.request

data class DomainBookingCancelRequest(val bookingId: String)
