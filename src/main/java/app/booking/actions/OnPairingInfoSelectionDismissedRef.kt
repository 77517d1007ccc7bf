/*
 * Presents the suspending onPairingInfoSelectionDismissed of one FinalizationNavigator as suspend
 * () -> Unit; the arity of 1 matches the lone Continuation in its signature.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

internal class OnPairingInfoSelectionDismissedRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FinalizationNavigator::class.java,
    "onPairingInfoSelectionDismissed",
    "onPairingInfoSelectionDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    override suspend fun invoke() {
        (receiver as FinalizationNavigator).onPairingInfoSelectionDismissed()
    }
}
