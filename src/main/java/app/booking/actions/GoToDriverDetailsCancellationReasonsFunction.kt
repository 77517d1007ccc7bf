/*
 * Adapts the suspending goToDriverDetailsCancellationReasons of a bound ElnoViaCoordinator to
 * suspend () -> Unit; arity 1 counts the Continuation its signature declares.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

class GoToDriverDetailsCancellationReasonsFunction(receiver: Any?) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "goToDriverDetailsCancellationReasons",
        "goToDriverDetailsCancellationReasons(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as ElnoViaCoordinator).goToDriverDetailsCancellationReasons()
}
