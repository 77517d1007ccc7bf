/*
 * Runs the same rating flow and analytics hooks as BookingRatingViewModel, but gets the booking
 * from a fetch use case that takes no id. fetchBooking turns the use case's ApiResponse into the
 * Result the parent rating view model works with, so only a fetched booking counts as success. The
 * other overrides only fire analytics events through the navigator use case.
 */
package app.rating

import android.app.Application
import analytics2.AppRatingPromptRequestedEvent
import app.analytics3.RideRatingSubmitFailedEvent
import app.analytics3.RideRatingSubmitSelectedEvent
import app.analytics3.RideRatingSubmitSucceededEvent
import app.analytics3.RideRatingViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.request.DomainBooking
import app.error.AppError
import app.payment.trackAnalyticsEventAsync
import app.ratingfeedback.FetchRatingFeedbacksUseCase
import app.result2.Result
import app.validation.FieldValidator
import payment.store.FlagStore
import rating.RatingViewModel
import app.ratings.RatingRepository
import storerating.StoreRatingUseCase
import response.ApiResponse
import bookingfetch.FetchBookingUseCase

internal class ElnoViaRatingViewModel(
    application: Application,
    bookingUpdater: RatingRepository,
    validator: FieldValidator,
    storeRatingUseCase: StoreRatingUseCase,
    bookingStore: FlagStore<DomainBooking>,
    fetchRatingFeedbacksUseCase: FetchRatingFeedbacksUseCase,
    onDismiss: suspend () -> Unit,
    onFinished: suspend () -> Unit,
    onStoreConfirmed: suspend () -> Unit,
    private val fetchBookingUseCase: FetchBookingUseCase,
    private val navigator: TrackAnalyticsEventUseCase
) : RatingViewModel(
    application,
    bookingUpdater,
    validator,
    storeRatingUseCase,
    fetchRatingFeedbacksUseCase,
    bookingStore,
    onDismiss,
    onFinished,
    onStoreConfirmed
) {

    /**
     * The when is an expression with no else branch, so every ApiResponse subtype needs a branch
     * and a new subtype will not compile until it is handled. BookingTipPending and
     * BookingTipNotFound both map to the same "Unable to fetch booking." error, so a caller cannot
     * tell them apart.
     */
    override suspend fun fetchBooking() =
        when (val response = fetchBookingUseCase.fetch()) {
            is ApiResponse.ApiBooking -> Result.SuccessResult(response.booking)
            is ApiResponse.BookingTipPending, is ApiResponse.BookingTipNotFound ->
                Result.ErrorResult(AppError(message = "Unable to fetch booking."))
        }

    override fun reload() {
        trackAnalyticsEventAsync(navigator, RideRatingViewedEvent)
    }

    override fun resetStatus() {
        trackAnalyticsEventAsync(navigator, AppRatingPromptRequestedEvent)
    }

    override fun onSubmitFailed() {
        trackAnalyticsEventAsync(navigator, RideRatingSubmitFailedEvent)
    }

    override fun onSubmitSelected() {
        trackAnalyticsEventAsync(navigator, RideRatingSubmitSelectedEvent)
    }

    override fun onSubmitSucceeded() {
        trackAnalyticsEventAsync(navigator, RideRatingSubmitSucceededEvent)
    }
}
