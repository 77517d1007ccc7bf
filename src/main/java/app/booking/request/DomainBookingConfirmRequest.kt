/*
 * Carries the id of the booking whose confirmation is being requested.
 */
package app.booking.request

data class DomainBookingConfirmRequest(val bookingId: String)
