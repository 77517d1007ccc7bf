/*
 * Function of one booking that forwards the booking to the history coordinator's
 * goToHistoryPrebookingDetails, returning Unit.
 */
package app.navigation.callbacks

import app.booking.request.DomainBooking
import app.history.navigation.HistoryCoordinator

class GoToHistoryPrebookingDetailsAction(private val receiver: HistoryCoordinator) : Function1<DomainBooking, Unit> {

	override operator fun invoke(booking: DomainBooking) {
		receiver.goToHistoryPrebookingDetails(booking)
	}
}
