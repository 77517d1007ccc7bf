package app.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Tracks an [AnalyticsEvent] in a suspending coroutine.
 *
 * @param trackAnalyticsEventUseCase The [TrackAnalyticsEventUseCase] to use.
 * @param event The [AnalyticsEvent] to track.
 */
suspend fun trackAnalyticsEventSuspend(
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    event: AnalyticsEvent
) {
    // Runs in the caller's coroutine and suspends until the use case returns.
    trackAnalyticsEventUseCase.track(event)
}

/**
 * Tracks an [AnalyticsEvent] in the [ViewModel.viewModelScope].
 *
 * @param trackAnalyticsEventUseCase The [TrackAnalyticsEventUseCase] to use.
 * @param event The [AnalyticsEvent] to track.
 */
fun ViewModel.trackAnalyticsEventAsync(
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    event: AnalyticsEvent
) {
    // Returns at once. The launched job is cancelled when the ViewModel is cleared, so the event
    // may never be tracked.
    viewModelScope.launch(Dispatchers.IO) { trackAnalyticsEventUseCase.track(event) }
}

/**
 * Tracks an [AnalyticsEvent] in the [owner]'s scope, as [trackAnalyticsEventAsync] does.
 */
@JvmName("trackAnalyticsEventAsyncOf")
fun trackAnalyticsEventAsync(
    owner: ViewModel,
    analytics: TrackAnalyticsEventUseCase,
    analyticsEvent: AnalyticsEvent
) = owner.trackAnalyticsEventAsync(analytics, analyticsEvent)

/**
 * Tracks an [AnalyticsEvent] through this use case in the caller's coroutine.
 */
@JvmName("trackAnalyticsEventSuspendOn")
suspend fun TrackAnalyticsEventUseCase.trackAnalyticsEventSuspend(event: AnalyticsEvent) =
    trackAnalyticsEventSuspend(this, event)
