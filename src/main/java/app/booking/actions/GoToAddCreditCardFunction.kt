/*
 * Wraps goToAddCreditCard of a bound FinalizationNavigator as a synchronous () -> Unit that throws
 * for any other receiver.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

class GoToAddCreditCardFunction(receiver: Any?) :
    FunctionReference(0, receiver, FinalizationNavigator::class.java, "goToAddCreditCard", "goToAddCreditCard()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as FinalizationNavigator).goToAddCreditCard()
}
