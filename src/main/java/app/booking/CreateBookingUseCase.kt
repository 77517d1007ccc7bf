/*
 * Runs one booking creation flow and reduces every outcome to a BookingState. execute reads the
 * current booking, runs the validator on it, then reads the booking again before acting on it. If
 * the payment method is a DomainGooglePay whose id matches a default DomainGooglePay(), the flow
 * requests a payment and stops with Cancelling. Otherwise the booking is turned into a request and
 * sent. The server reply then chooses one of two paths: the confirmation-required path
 * authenticates the booking and asks for authorization, and the direct path updates the booking
 * and reports it confirmed.
 */
package app.booking

import app.auth4.AuthGateway
import app.booking.repository.BookingRepository
import app.booking.request.BookingStatus
import app.booking.request.DomainBooking
import app.error.AppError
import app.favourites3.FavouritesRepository
import app.payment.googlepay.PaymentRepository
import app.result2.Result
import app.result2.Status
import app.usecase.request.GetBookingRequestUseCase
import app.util.parcel.DomainGooglePay
import booking.mapping.toCommandState
import booking.state.BookingState
import app.booking.remote.BookingRemoteSource
import validator.BookingValidator
import confirmation.BookingConfirmer
import fetcher.BookingFetcher
import fare.DomainFareType as ItemType
import validation.ValidationResult
import response.ApiResponse

class CreateBookingUseCase(
    private val bookingSource: BookingRemoteSource,
    private val bookingValidator: BookingValidator,
    private val bookingMapper: GetBookingRequestUseCase,
    private val bookingUpdater: AuthGateway,
    private val bookingFetcher: BookingFetcher,
    private val bookingConfirmer: BookingConfirmer,
    private val bookingRequester: BookingRepository,
    private val fareEstimator: PaymentRepository,
    private val paymentAuthorizer: FavouritesRepository,
) : BookingLoader {

    /**
     * Main entry point to start the booking creation flow.
     */
    override suspend fun execute(): BookingState {
        // 1. Check if we are not resending an old/placed booking
        val currentBookingResult = getCurrentNotPlacedBooking()

        // Any Result.Error here ends the flow before validation runs, whether the remote source
        // reported an ApiBooking or BookingTipNotFound.
        return if (currentBookingResult is Result.Error) {
            BookingState.Error(AppError(errorMessage = "Booking must not be placed."))
        } else {
            // 2. Start the validation process with the booking
            handleBookingValidation(
                (currentBookingResult as Result.Success).data
            )
        }
    }

    /**
     * Only a BookingTipPending response yields a booking. ApiBooking and BookingTipNotFound both
     * become the same error, so callers cannot tell those two cases apart.
     */
    private suspend fun getCurrentNotPlacedBooking(): Result<DomainBooking> =
        when (val response = bookingSource.getCurrentBooking()) {
            is ApiResponse.BookingTipPending -> Result.Success(response.booking)
            is ApiResponse.ApiBooking,
            ApiResponse.BookingTipNotFound,
                -> Result.Error(AppError(errorMessage = "Booking must not be placed."))

        }

    /**
     * Only Valid continues toward submission. The other four validator outcomes map one-to-one
     * onto BookingState values and leave the booking untouched.
     */
    private suspend fun handleBookingValidation(booking: DomainBooking): BookingState {
        return when (val validationResult = bookingValidator.validate(booking)) {
            is ValidationResult.Valid -> {
                // Validation passed; get the latest booking object before submission
                val currentBookingAfterValidationResult = getCurrentNotPlacedBooking()
                if (currentBookingAfterValidationResult is Result.Error) {
                    BookingState.Error(error = AppError(errorMessage = "Error retrieving current booking after validation."))
                } else {
                    val currentBooking =
                        (currentBookingAfterValidationResult as Result.Success).data
                    // The cast repeats the smart-cast check because paymentMethod is a property
                    // read twice. This branch is taken only when the id equals that of a newly
                    // constructed DomainGooglePay.
                    if (
                        currentBooking.paymentMethod is DomainGooglePay && (currentBooking.paymentMethod as DomainGooglePay).id == DomainGooglePay().id
                    ) {
                        val fare = paymentAuthorizer.getFavourites()
                        // ESTIMATE and FIXED use roundedPrice. RANGE uses the range maximum as a
                        // Double, so a maximumPrice of 25 gives 25.0. A missing range or a failed
                        // getFavourites leaves price null.
                        val price = when (fare) {
                            is Result.Success -> when (fare.data.type) {
                                ItemType.ESTIMATE,
                                ItemType.FIXED,
                                    -> fare.data.roundedPrice

                                ItemType.RANGE -> fare.data.priceRange?.maximumPrice?.toDouble()
                            }

                            is Result.Error -> null
                        }
                        // A null price is still passed on to requestPayment. No booking request is
                        // sent on this branch.
                        fareEstimator.requestPayment(price)
                        BookingState.Cancelling
                    }
                    // All good, proceed to make the request
                    else {
                        makeBookingRequest(currentBooking)
                    }
                }
            }

            is ValidationResult.Error -> BookingState.CustomFieldsError(validationResult.error)
            is ValidationResult.Cancelled -> BookingState.Cancelled
            is ValidationResult.Searching -> BookingState.Searching
            is ValidationResult.Dismissed -> BookingState.Dismissed
        }
    }


    /**
     * Reached only when the server said confirmation is required. A null secret fails before
     * authenticate is called.
     */
    private suspend fun handleOnConfirmationRequired(
        paymentAuthorizationSecret: String?,
        booking: DomainBooking
    ): BookingState {
        if (paymentAuthorizationSecret == null) return BookingState.Error(error = AppError(errorMessage = "Error updating booking with missing payment authorization secret."))

        val updateBookingStatus = bookingUpdater.authenticate(booking)

        // Status.Error fails the flow. Status.Loading is the only other case handled, and it
        // passes the secret and the payment method id, which is null when no method is set, to the
        // caller for authorization.
        val state = updateBookingStatus.let { status ->
            when (status) {
                is Status.Error -> {
                    BookingState.Error(
                        error = AppError(errorMessage = "Error updating booking before requiring confirmation.")
                    )
                }

                is Status.Loading -> {
                    BookingState.AuthorizationRequired(
                        paymentAuthorizationSecret,
                        booking.paymentMethod?.id,
                    )
                }
            }
        }
        return state
    }

    /**
     * On success, BookingConfirmed carries the booking returned by the fetcher rather than the
     * local object passed in. On failure, confirm() is still called before the error state is
     * returned.
     */
    private suspend fun handleOnConfirmationNotRequired(booking: DomainBooking): BookingState {
        val fetchBookingResult = bookingFetcher.updateBooking(booking)
        val prevState = fetchBookingResult.let { prevState ->
            when (prevState) {
                is Result.Success -> {
                    BookingState.BookingConfirmed(
                        domainBooking = prevState.data,
                    )
                }

                is Result.Error -> {
                    bookingConfirmer.confirm()
                    BookingState.Error(
                        error = AppError(errorMessage = "Error updating and confirming booking.")
                    )
                }
            }
        }
        return prevState
    }

    /**
     * The mapper builds the request and the repository sends it. A Result.Error is converted by
     * toCommandState.
     */
    private suspend fun makeBookingRequest(booking: DomainBooking): BookingState {
        val createBookingRequest = bookingMapper.buildBookingRequest(booking)
        val requestResult = bookingRequester.requestBooking(createBookingRequest)
        val prevState = requestResult.let { result ->
            when (result) {
                is Result.Error -> result.error.toCommandState()
                is Result.Success -> {
                    // The booking is changed in place with the server's bookingId, and with a new
                    // status when confirmation is required, before either handler receives it.
                    booking.bookingId = result.data.bookingId
                    if (result.data.requiresConfirmation) {
                        booking.status = BookingStatus.REQUIRES_PAYMENT_CONFIRMATION
                        handleOnConfirmationRequired(
                            result.data.paymentAuthorizationSecret,
                            booking
                        )
                    } else {
                        handleOnConfirmationNotRequired(booking)
                    }
                }
            }
        }
        return (prevState)
    }

}
