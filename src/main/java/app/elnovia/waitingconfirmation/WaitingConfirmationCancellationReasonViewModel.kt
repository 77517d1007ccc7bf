package app.elnovia.waitingconfirmation

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.LongWaitingCancellationReasonSubmittedEvent
import app.cancellationreason.CancellationReasonListViewModel
import app.payment.trackAnalyticsEventSuspend
import app.reasons.ReasonProvider
import booking.cancellation.DomainCancellationReason

/**
 * The reason list shown once a ride has been cancelled during its long wait for a driver: a
 * submitted reason is recorded for the long wait; "other" opens the custom reason, closing ends
 * the ride.
 */
class WaitingConfirmationCancellationReasonViewModel(
    application: Application,
    reasons: ReasonProvider,
    private val analytics: TrackAnalyticsEventUseCase,
    onCustomReason: () -> Unit,
    onDismissed: suspend () -> Unit,
) : CancellationReasonListViewModel(application, reasons, onCustomReason, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) =
        trackAnalyticsEventSuspend(analytics, LongWaitingCancellationReasonSubmittedEvent(reason))
}
