/*
 * Function of one booking that forwards the booking to goToHistoryDetails on the history
 * coordinator.
 */
package app.navigation.callbacks

import app.booking.request.DomainBooking
import app.history.navigation.HistoryCoordinator

class GoToHistoryDetailsAction(private val receiver: HistoryCoordinator) : Function1<DomainBooking, Unit> {

	override operator fun invoke(booking: DomainBooking) {
		receiver.goToHistoryDetails(booking)
	}
}
