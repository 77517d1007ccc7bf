package bookingresults

import app.error.AppError

/** The outcome of requesting a booking, as the offer sheet answers it. */
sealed class BookingResult {
    object Success : BookingResult()
    data class Alert(val message: String, val title: String) : BookingResult()
    object PaymentDeclined : BookingResult()
    object PaymentFailed : BookingResult()
    object Rejected : BookingResult()
    object AccountSuspended : BookingResult()
    object AccountUnverified : BookingResult()
    /** The payment must be authorized: the payment intent's client secret and the payment method to confirm it with. */
    data class CardVerificationRequired(val authorizationClientSecret: String, val paymentMethodId: String?) : BookingResult()
    object NoDrivers : BookingResult()
    data class PickupError(val error: AppError?) : BookingResult()
    data class DestinationError(val error: AppError?) : BookingResult()
    data class PriceError(val error: AppError?) : BookingResult()
    data class FleetError(val error: AppError?) : BookingResult()
    data class TimeError(val error: AppError?) : BookingResult()
    data class ServiceError(val error: AppError?) : BookingResult()
    object Cancelled : BookingResult()
    data class Failure(val error: AppError?) : BookingResult()
}
