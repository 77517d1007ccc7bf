/*
 * Binds the suspending end() of one ElnoViaCoordinator as suspend () -> Unit; invoking it suspends
 * until end() returns.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class ElnoViaEndRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "end",
    "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    /**
     * Throws if the receiver is null or not an ElnoViaCoordinator.
     */
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).end()
    }
}
