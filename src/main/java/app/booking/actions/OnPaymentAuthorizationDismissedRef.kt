/*
 * Binds FinalizationNavigator.onPaymentAuthorizationDismissed, which suspends, as suspend () ->
 * Unit, so callers must await it inside a coroutine.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

internal class OnPaymentAuthorizationDismissedRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FinalizationNavigator::class.java,
    "onPaymentAuthorizationDismissed",
    "onPaymentAuthorizationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    override suspend fun invoke() {
        (receiver as FinalizationNavigator).onPaymentAuthorizationDismissed()
    }
}
