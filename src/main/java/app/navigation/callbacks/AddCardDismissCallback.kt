/*
 * No-argument function value that calls onAddCardDismiss on its flow callbacks receiver.
 */
package app.navigation.callbacks

import flow.AddCardFlowCallbacks

class AddCardDismissCallback(private val receiver: AddCardFlowCallbacks) : () -> Unit {

	override fun invoke() {
		receiver.onAddCardDismiss()
	}
}
