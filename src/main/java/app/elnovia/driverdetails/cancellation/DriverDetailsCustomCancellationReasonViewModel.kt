/*
 * Records a custom cancellation reason from the driver-details flow as one of two analytics
 * events, picked by whether the trip had started. This subclass only supplies submitReason; the
 * screen and onDismissed belong to CustomCancellationReasonViewModel.
 */
package app.elnovia.driverdetails.cancellation

import android.app.Application
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.DriverOnTheWayToDestinationCancellationReasonSubmittedEvent
import app.analytics3.DriverOnTheWayToPickupCancellationReasonSubmittedEvent
import app.booking.current.TripRepository
import app.booking.request.isTripStarted
import app.cancellation.CustomCancellationReasonViewModel
import app.payment.trackAnalyticsEventSuspend
import app.result2.Result
import booking.cancellation.DomainCancellationReason

/**
 * The custom reason of a ride cancelled from driver details: recorded for the ride's leg, as the
 * reason list does; closing ends the ride.
 */
class DriverDetailsCustomCancellationReasonViewModel(
    application: Application,
    private val trip: TripRepository,
    private val analytics: TrackAnalyticsEventUseCase,
    onDismissed: suspend () -> Unit,
) : CustomCancellationReasonViewModel(application, onDismissed) {

    /**
     * This uses the same leg test as DriverDetailsCancellationReasonViewModel.submitReason, so for
     * a given trip both screens report under the same event.
     */
    override suspend fun submitReason(reason: DomainCancellationReason) {
        // An error result, null data or a trip not yet started all give false, so any failure
        // falls back to the pickup event; for example, an error result makes onBoard false.
        val onBoard = (trip.getTripHistory() as? Result.SuccessResult)?.data?.isTripStarted() == true
        // Each submit sends exactly one of the two events.
        trackAnalyticsEventSuspend(analytics,
            if (onBoard) DriverOnTheWayToDestinationCancellationReasonSubmittedEvent(reason)
            else DriverOnTheWayToPickupCancellationReasonSubmittedEvent(reason))
    }
}
