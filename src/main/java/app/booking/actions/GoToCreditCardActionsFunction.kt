/*
 * Wraps goToCreditCardActions of a bound FinalizationNavigator as a (DomainCard) -> Unit; arity 1
 * is the card, forwarded as is.
 */
package app.booking.actions

import com.belronex.core.domain.model.payment.DomainCard
import finalization.FinalizationNavigator
import reflection.FunctionReference

class GoToCreditCardActionsFunction(receiver: Any?) :
    FunctionReference(1, receiver, FinalizationNavigator::class.java, "goToCreditCardActions",
        "goToCreditCardActions(Lcom/belronex/core/domain/model/payment/DomainCard;)V", 0),
    (DomainCard) -> Unit {
    /**
     * Runs on the caller's thread; throws unless the receiver is a FinalizationNavigator.
     */
    override fun invoke(p1: DomainCard) = (receiver as FinalizationNavigator).goToCreditCardActions(p1)
}
