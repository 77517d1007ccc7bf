/*
 * Adapts ElnoViaCoordinator.endElnoVia, registered under the name end, to suspend () -> Unit;
 * arity 1 reflects the Continuation in the signature.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

class EndTripFunction(receiver: Any?) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "end",
        "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as ElnoViaCoordinator).endElnoVia()
}
