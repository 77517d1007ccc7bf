/*
 * Models each phase of the booking flow as a sealed hierarchy, so a when over a state can be
 * checked exhaustively. Phases without data are singleton objects, while the specific error states
 * carry an optional AppError and the general Error state requires one.
 */
package booking.state

import app.booking.request.DomainBooking
import app.error.AppError

sealed class BookingState {

    object Idle : BookingState()

    object Loading : BookingState()

    object Searching : BookingState()

    data class BookingConfirmed(val domainBooking: DomainBooking) : BookingState()

    data class Error(val error: AppError) : BookingState()

    object Cancelled : BookingState()

    object Cancelling : BookingState()

    object Dismissed : BookingState()

    data class DuplicateBookingError(val error: AppError?) : BookingState()

    data class NoDriverAvailableError(val error: AppError?) : BookingState()

    data class PairingError(val error: AppError?) : BookingState()

    data class NoCashAllowedError(val error: AppError?) : BookingState()

    data class BookingDispatchError(val error: AppError?) : BookingState()

    data class TravelRulesError(val error: AppError?) : BookingState()

    data class CustomFieldsError(val error: AppError?) : BookingState()

    data class BookingCouponValidationError(val error: AppError?) : BookingState()

    /**
     * Holds the client secret needed to finish payment authorization; the payment method id may be
     * absent.
     */
    data class AuthorizationRequired(
        val authorizationClientSecret: String,
        val paymentMethodId: String?,
    ) : BookingState()

    /**
     * A plain class rather than an object, so each instance is distinct and equality falls back to
     * identity.
     */
    class Unspecified : BookingState()
}
