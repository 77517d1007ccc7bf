package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

/**
 * Suspends on ElnoViaCoordinator.end; arity 1 counts only the added Continuation.
 */
class RideEndAction(receiver: Any?) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "end", "end(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).end()
    }
}
