/*
 * Function of one card that passes it to goToCreditCardActions on the payment-methods callbacks
 * receiver.
 */
package app.navigation.callbacks

import com.belronex.core.domain.model.payment.DomainCard
import flow.ManagePaymentMethodsCallbacks

class GoToCreditCardActionsAction(private val receiver: ManagePaymentMethodsCallbacks) : Function1<DomainCard, Unit> {

	override fun invoke(card: DomainCard) {
		receiver.goToCreditCardActions(card)
	}
}
