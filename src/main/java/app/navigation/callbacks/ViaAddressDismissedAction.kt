/*
 * No-argument function value that forwards each call to the history coordinator's
 * onViaAddressDismissed.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator

class ViaAddressDismissedAction(private val receiver: HistoryCoordinator) : () -> Unit {

	override fun invoke() {
		receiver.onViaAddressDismissed()
	}
}
