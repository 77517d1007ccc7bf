/*
 * Binds ElnoViaCoordinator.end() as suspend () -> Unit a second time, matching ElnoViaEndRef in
 * target, signature and arity 1.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class ElnoViaEndRef2(receiver: Any?) : FunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "end",
    "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    /**
     * The cast fails at call time for a wrong receiver.
     */
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).end()
    }
}
