/*
 * Wraps goToAddCard on the payment-methods callbacks as a no-argument function.
 */
package app.navigation.callbacks

import flow.ManagePaymentMethodsCallbacks

class GoToAddCardAction(private val receiver: ManagePaymentMethodsCallbacks) : () -> Unit {

	override fun invoke() {
		receiver.goToAddCard()
	}
}
