package app.cancellation

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.AssigningDriverCancellationReasonSubmittedEvent
import app.payment.trackAnalyticsEventSuspend
import booking.cancellation.DomainCancellationReason

/** The custom reason of a ride cancelled while a driver was searched for, recorded as its reason list does; closing ends the ride. */
class AssigningDriverCustomCancellationReasonViewModel(
    application: Application,
    private val analytics: TrackAnalyticsEventUseCase,
    onDismissed: suspend () -> Unit,
) : CustomCancellationReasonViewModel(application, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) =
        trackAnalyticsEventSuspend(analytics, AssigningDriverCancellationReasonSubmittedEvent(reason))
}
