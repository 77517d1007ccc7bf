package elnovia.navigation

import app.booking.current.TripRepository
import app.result2.Result
import bookingstatus.BookingUtils

/**
 * A tracked ride's change of status on the driver-details screen: a ride that has ended goes to
 * its rating, as the pending screen routes one (HistoryModule's GoToRideRatingAction); any other
 * status takes the coordinator's step.
 */
class RideStepOrRating(
    private val trips: TripRepository,
    private val coordinator: ElnoViaCoordinator,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val trip = (trips.getTripHistory() as? Result.SuccessResult)?.data
        if (trip != null && BookingUtils.isPending(trip)) coordinator.goToRideRating() else coordinator.updateElnoViaStep()
    }
}
