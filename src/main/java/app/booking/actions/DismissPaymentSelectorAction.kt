/*
 * Turns a FinalizationNavigator receiver into a no-argument callback calling
 * dismissPaymentSelector, with the type cast made on every call.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class DismissPaymentSelectorAction(receiver: Any?) :
    FunctionReference(0, receiver, FinalizationNavigator::class.java, "dismissPaymentSelector", "dismissPaymentSelector()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as FinalizationNavigator).dismissPaymentSelector()
    }
}
