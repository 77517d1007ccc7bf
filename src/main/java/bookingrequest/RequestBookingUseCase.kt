package bookingrequest

import app.booking.BookingLoader
import app.offer.BookNowConfirmation
import booking.state.BookingState
import bookingresults.BookingResult
import validator.RequiredFieldsBookingValidator

/**
 * Requests the draft booking (v2/bookings/request); once the backend has it, book now confirms it
 * and goes on to ride tracking.
 */
class RequestBookingUseCase @JvmOverloads constructor(
    private val createBooking: BookingLoader,
    private val bookNow: BookNowConfirmation,
    private val showCustomFields: () -> Unit = {}
) {
    suspend operator fun invoke(): BookingResult = when (val state = createBooking.execute()) {
        is BookingState.BookingConfirmed -> {
            bookNow.onBookingConfirmed()
            BookingResult.Success
        }
        is BookingState.NoDriverAvailableError -> BookingResult.NoDrivers
        is BookingState.NoCashAllowedError -> BookingResult.PaymentDeclined
        is BookingState.DuplicateBookingError -> BookingResult.Rejected
        is BookingState.AuthorizationRequired -> BookingResult.CardVerificationRequired(state.authorizationClientSecret, state.paymentMethodId)
        is BookingState.BookingCouponValidationError -> BookingResult.PriceError(state.error)
        is BookingState.BookingDispatchError -> BookingResult.ServiceError(state.error)
        // A travel rule's refusal by its code (as cz.DialogModelFactory reads them): the pickup's place, the amount, else its time.
        is BookingState.TravelRulesError -> when (state.error?.code) {
            "BOOKING-COMMAND-46" -> BookingResult.PickupError(state.error)
            "BOOKING-COMMAND-51" -> BookingResult.PriceError(state.error)
            else -> BookingResult.TimeError(state.error)
        }
        is BookingState.Error -> BookingResult.ServiceError(state.error)
        // The account's custom fields are not given yet: their screen opens, and its submit books again.
        is BookingState.CustomFieldsError -> if (state.error?.code == RequiredFieldsBookingValidator.CUSTOM_FIELDS_REQUIRED) {
            showCustomFields()
            BookingResult.Cancelled
        } else BookingResult.Failure(state.error)
        is BookingState.Cancelled, BookingState.Cancelling, BookingState.Dismissed -> BookingResult.Cancelled
        else -> BookingResult.Failure(null)
    }
}
