/*
 * Wraps onEditCardDismiss of the edit-card flow callbacks as a no-argument function.
 */
package app.navigation.callbacks

import flow.EditCardFlowCallbacks

class EditCardDismissAction(private val receiver: EditCardFlowCallbacks) : () -> Unit {

	override fun invoke() {
		receiver.onEditCardDismiss()
	}
}
