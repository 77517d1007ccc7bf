package app.elnovia.driverdetails.cancellation

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.DriverOnTheWayToDestinationCancellationReasonSubmittedEvent
import app.analytics3.DriverOnTheWayToPickupCancellationReasonSubmittedEvent
import app.booking.current.TripRepository
import app.booking.request.isTripStarted
import app.cancellationreason.CancellationReasonListViewModel
import app.payment.trackAnalyticsEventSuspend
import app.reasons.ReasonProvider
import app.result2.Result
import booking.cancellation.DomainCancellationReason

/**
 * The reason list shown once a ride with a driver has been cancelled from the driver-details
 * screen. A submitted reason is recorded for the leg the ride was on (to the pickup or, once the
 * passenger is on board, to the destination); "other" opens the custom reason, closing ends the ride.
 */
class DriverDetailsCancellationReasonViewModel(
    application: Application,
    reasons: ReasonProvider,
    private val trip: TripRepository,
    private val analytics: TrackAnalyticsEventUseCase,
    onCustomReason: () -> Unit,
    onDismissed: suspend () -> Unit,
) : CancellationReasonListViewModel(application, reasons, onCustomReason, onDismissed) {

    override suspend fun submitReason(reason: DomainCancellationReason) {
        val onBoard = (trip.getTripHistory() as? Result.SuccessResult)?.data?.isTripStarted() == true
        trackAnalyticsEventSuspend(analytics,
            if (onBoard) DriverOnTheWayToDestinationCancellationReasonSubmittedEvent(reason)
            else DriverOnTheWayToPickupCancellationReasonSubmittedEvent(reason))
    }
}
