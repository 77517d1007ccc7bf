package bookingrequest

import app.booking.BookingLoader
import app.offer.BookNowConfirmation
import booking.state.BookingState
import bookingresults.BookingResult

/**
 * Requests the draft booking (v2/bookings/request); once the backend has it, book now confirms it
 * and goes on to ride tracking.
 */
class RequestBookingUseCase(
    private val createBooking: BookingLoader,
    private val bookNow: BookNowConfirmation
) {
    suspend operator fun invoke(): BookingResult = when (val state = createBooking.execute()) {
        is BookingState.BookingConfirmed -> {
            bookNow.onBookingConfirmed()
            BookingResult.Success
        }
        is BookingState.NoDriverAvailableError -> BookingResult.NoDrivers
        is BookingState.NoCashAllowedError -> BookingResult.PaymentDeclined
        is BookingState.AuthorizationRequired -> BookingResult.CardVerificationRequired
        is BookingState.BookingCouponValidationError -> BookingResult.PriceError(state.error)
        is BookingState.BookingDispatchError -> BookingResult.ServiceError(state.error)
        is BookingState.Error -> BookingResult.ServiceError(state.error)
        is BookingState.Cancelled, BookingState.Cancelling, BookingState.Dismissed -> BookingResult.Cancelled
        else -> BookingResult.Failure(null)
    }
}
