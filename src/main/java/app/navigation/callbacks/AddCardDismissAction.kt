/*
 * Wraps onAddCardDismiss on the add-card flow callbacks as a no-argument function.
 */
package app.navigation.callbacks

import flow.AddCardFlowCallbacks

class AddCardDismissAction(private val receiver: AddCardFlowCallbacks) : () -> Unit {

	override fun invoke() {
		receiver.onAddCardDismiss()
	}
}
