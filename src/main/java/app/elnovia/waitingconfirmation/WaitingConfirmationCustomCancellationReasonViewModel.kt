package app.elnovia.waitingconfirmation

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.LongWaitingCancellationReasonSubmittedEvent
import app.cancellation.CustomCancellationReasonViewModel
import app.payment.trackAnalyticsEventSuspend
import booking.cancellation.DomainCancellationReason

/** The custom reason of a ride cancelled during its long wait, recorded as the reason list does; closing ends the ride. */
class WaitingConfirmationCustomCancellationReasonViewModel(
    application: Application,
    private val analytics: TrackAnalyticsEventUseCase,
    onDismissed: suspend () -> Unit,
) : CustomCancellationReasonViewModel(application, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) =
        trackAnalyticsEventSuspend(analytics, LongWaitingCancellationReasonSubmittedEvent(reason))
}
