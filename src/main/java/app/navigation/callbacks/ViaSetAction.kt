/*
 * No-argument function value that calls onViaSet on the history edit-prebooking view model.
 */
package app.navigation.callbacks

import app.history.prebooking.HistoryEditPrebookingViewModel

class ViaSetAction(private val receiver: HistoryEditPrebookingViewModel) : () -> Unit {

	override fun invoke() {
		receiver.onViaSet()
	}
}
