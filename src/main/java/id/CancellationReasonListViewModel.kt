package id

import analytics.HistoryConfirmationCancellationReasonSubmittedEvent
import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.trackAnalyticsEventSuspend
import app.reasons.ReasonProvider
import booking.cancellation.DomainCancellationReason

/**
 * The reason list shown once an upcoming pre-booking has been cancelled from its confirmation
 * (its details and edit screen in history): a submitted reason is recorded for the booking's
 * history details; "other" opens the custom reason, closing goes on.
 */
class CancellationReasonListViewModel(
    application: Application,
    reasons: ReasonProvider,
    private val analytics: TrackAnalyticsEventUseCase,
    onCustomReason: () -> Unit,
    onDismissed: suspend () -> Unit,
) : app.cancellationreason.CancellationReasonListViewModel(application, reasons, onCustomReason, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) =
        trackAnalyticsEventSuspend(analytics, HistoryConfirmationCancellationReasonSubmittedEvent(reason))
}
