/*
 * Ties the generic rating flow to a booking looked up by id in booking history and reports each
 * rating stage as an analytics event. bookingId has to be set before fetchBooking runs, because
 * the id is read at call time. Each overridden hook only fires a tracking call through the
 * injected navigator use case and adds no other behaviour.
 */
package app.rating

import android.app.Application
import app.analytics3.RideRatingSubmitFailedEvent
import app.analytics3.RideRatingSubmitSelectedEvent
import app.analytics3.RideRatingSubmitSucceededEvent
import app.analytics3.RideRatingViewedEvent
import analytics2.AppRatingPromptRequestedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.bookinghistory.FetchBookingHistoryDetailsUseCase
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

internal class BookingRatingViewModel(
    application: Application,
    bookingUpdater: RatingRepository,
    validator: FieldValidator,
    storeRatingUseCase: StoreRatingUseCase,
    bookingStore: FlagStore<DomainBooking>,
    fetchRatingFeedbacksUseCase: FetchRatingFeedbacksUseCase,
    onDismiss: suspend () -> Unit,
    onFinished: suspend () -> Unit,
    onStoreConfirmed: suspend () -> Unit,
    private val bookingRepository: FetchBookingHistoryDetailsUseCase,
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
     * Stays null until it is assigned. While it is null, fetchBooking returns an error result
     * instead of fetching.
     */
    var bookingId: String? = null

    /**
     * With a non-null id, the result comes straight from the history-details use case. With a null
     * id, the elvis branch gives ErrorResult with "Missing booking id".
     */
    override suspend fun fetchBooking() = bookingId
        ?.let { bookingRepository.fetchBookingHistoryDetails(bookingId = it) }
        ?: Result.ErrorResult(AppError(message = "Missing booking id"))

    override fun reload() {
        trackAnalyticsEventAsync(navigator, RideRatingViewedEvent)
    }

    override fun resetStatus() {
        // resetStatus records the app-rating-prompt-requested event, not a ride-rating event.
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
