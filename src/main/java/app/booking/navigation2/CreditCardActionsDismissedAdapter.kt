/*
 * Function value that forwards each call to the payment-methods callbacks' dismissal handler.
 */
package app.booking.navigation2

import flow.ManagePaymentMethodsCallbacks

class CreditCardActionsDismissedAdapter(private val receiver: ManagePaymentMethodsCallbacks): () -> Unit {
  override fun invoke() = receiver.onCreditCardActionsDismissed()
}
