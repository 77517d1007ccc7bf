/*
 * Registered under the name end, yet invoking it suspends on ElnoViaCoordinator.endElnoVia; a null
 * or foreign receiver makes the cast throw.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

class EndRideFunction(receiver: Any?) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "end",
        "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as ElnoViaCoordinator).endElnoVia()
}
