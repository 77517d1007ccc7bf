package app.cancellation

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.AssigningDriverCancellationReasonSubmittedEvent
import app.cancellationreason.CancellationReasonListViewModel
import app.payment.trackAnalyticsEventSuspend
import app.reasons.ReasonProvider
import booking.cancellation.DomainCancellationReason

/**
 * The reason list shown once a ride has been cancelled while a driver was searched for: a
 * submitted reason is recorded for the search; "other" opens the custom reason, closing ends the
 * ride. Its arguments are in the order of the first commit's CancellationProviders.
 */
class CancellationReasonsViewModel(
    application: Application,
    onDismissed: suspend () -> Unit,
    onCustomReason: () -> Unit,
    reasons: ReasonProvider,
    private val analytics: TrackAnalyticsEventUseCase,
) : CancellationReasonListViewModel(application, reasons, onCustomReason, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) =
        trackAnalyticsEventSuspend(analytics, AssigningDriverCancellationReasonSubmittedEvent(reason))
}
