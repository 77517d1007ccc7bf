/*
 * Exposes the suspend method onPairingInfoSelectionDismissed of a FinalizationNavigator receiver
 * as a suspend no-argument function value, casting on each call.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

class PairingInfoSelectionDismissedAction(receiver: Any?) :
    FunctionReference(1, receiver, FinalizationNavigator::class.java, "onPairingInfoSelectionDismissed", "onPairingInfoSelectionDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as FinalizationNavigator).onPairingInfoSelectionDismissed()
    }
}
