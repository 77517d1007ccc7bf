/*
 * Adapts the store-rating prompt view model by passing its dependencies through and tracking an
 * analytics event for each of the three prompt choices. Yes and no record their matching events,
 * while dismissing records the prompt-trigger-succeeded event.
 */
package app.rating

import android.app.Application
import analytics2.AppRatingPromptNoSelectedEvent
import analytics2.AppRatingPromptTriggerSucceededEvent
import analytics2.AppRatingPromptYesSelectedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventAsync
import rating.PlayStoreRatingViewModel
import app.ratings.RatingRepository

internal class FeedbackViewModel(
    application: Application,
    storeRatingUseCase: RatingRepository,
    onFinished: suspend () -> Unit,
    private val navigator: TrackAnalyticsEventUseCase
) : PlayStoreRatingViewModel(
    application,
    storeRatingUseCase,
    onFinished
) {

    override fun onNegativeActionSelected() {
        trackAnalyticsEventAsync(navigator, AppRatingPromptNoSelectedEvent)
    }

    /**
     * Of the three choices, dismissal is the only one logged as a trigger event rather than a
     * selection event.
     */
    override fun onDismissSelected() {
        trackAnalyticsEventAsync(navigator, AppRatingPromptTriggerSucceededEvent)
    }

    override fun onPositiveActionSelected() {
        trackAnalyticsEventAsync(navigator, AppRatingPromptYesSelectedEvent)
    }
}
