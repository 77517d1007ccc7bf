/*
 * Returns a booking's id, whether it needs confirmation, and an optional payment authorization
 * secret.
 */
package app.booking.request

data class DomainBookingRequestResponse(
    val bookingId: String,
    val requiresConfirmation: Boolean,
    val paymentAuthorizationSecret: String?
)
