/*
 * Wraps ElnoViaCoordinator.end() as another suspend () -> Unit; the arity of 1 stands for the
 * Continuation parameter in its signature.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class ElnoViaEndRef3(receiver: Any?) : FunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "end",
    "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    /**
     * A null receiver throws on this cast.
     */
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).end()
    }
}
