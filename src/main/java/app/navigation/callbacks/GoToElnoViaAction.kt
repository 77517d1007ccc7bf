package app.navigation.callbacks

import app.booking.request.DomainBooking
import app.history.navigation.HistoryCoordinator

/**
 * Suspend function value: it must be called from a coroutine and returns goToElnoVia's
 * result.
 */
class GoToElnoViaAction(private val receiver: HistoryCoordinator) : suspend (DomainBooking) -> Any? {

	override suspend operator fun invoke(booking: DomainBooking): Any? = receiver.goToElnoVia(booking)
}
