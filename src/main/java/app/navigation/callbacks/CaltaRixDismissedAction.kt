package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator

/**
 * No-argument callback that forwards to the coordinator's onCaltaRixDismissed.
 */
class CaltaRixDismissedAction(private val receiver: HistoryCoordinator) : () -> Unit {

	override fun invoke() {
		receiver.onCaltaRixDismissed()
	}
}
