/*
 * Wraps ElnoViaCoordinator.end() as a fourth identical suspend () -> Unit, which must be invoked
 * from a coroutine.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class ElnoViaEndRef4(receiver: Any?) : FunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "end",
    "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    /**
     * The receiver is cast on every call.
     */
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).end()
    }
}
