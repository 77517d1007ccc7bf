package id

import analytics.HistoryConfirmationCancellationReasonSubmittedEvent
import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventSuspend
import booking.cancellation.DomainCancellationReason

/** The custom reason of a pre-booking cancelled from its confirmation, recorded as the reason list does. */
class CustomCancellationReasonViewModel(
    application: Application,
    private val analytics: TrackAnalyticsEventUseCase,
    onDismissed: suspend () -> Unit,
) : app.cancellation.CustomCancellationReasonViewModel(application, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) =
        trackAnalyticsEventSuspend(analytics, HistoryConfirmationCancellationReasonSubmittedEvent(reason))
}
