/*
 * No-argument function value that calls onEditCardDismiss on its edit-card flow receiver.
 */
package app.navigation.callbacks

import flow.EditCardFlowCallbacks

class EditCardDismissCallback(private val receiver: EditCardFlowCallbacks) : () -> Unit {

	override fun invoke() {
		receiver.onEditCardDismiss()
	}
}
