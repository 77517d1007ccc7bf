/*
 * Passes each booking it receives to the history coordinator's goToHistoryDetails and returns
 * Unit.
 */
package app.navigation.callbacks

import app.booking.request.DomainBooking
import app.history.navigation.HistoryCoordinator

class GoToHistoryDetailsCallback(private val receiver: HistoryCoordinator) : Function1<DomainBooking, Unit> {

	override operator fun invoke(booking: DomainBooking) {
		receiver.goToHistoryDetails(booking)
	}
}
