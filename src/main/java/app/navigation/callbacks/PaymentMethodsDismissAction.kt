/*
 * No-argument function value that calls onPaymentMethodsDismiss on the payment-methods callbacks
 * receiver.
 */
package app.navigation.callbacks

import flow.ManagePaymentMethodsCallbacks

class PaymentMethodsDismissAction(private val receiver: ManagePaymentMethodsCallbacks) : () -> Unit {

	override fun invoke() {
		receiver.onPaymentMethodsDismiss()
	}
}
