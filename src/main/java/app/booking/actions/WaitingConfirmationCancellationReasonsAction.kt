/*
 * Exposes the suspend method goToWaitingConfirmationCancellationReasons of an ElnoViaCoordinator
 * receiver as a suspend no-argument function. The receiver is cast on every call.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

class WaitingConfirmationCancellationReasonsAction(receiver: Any?) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "goToWaitingConfirmationCancellationReasons", "goToWaitingConfirmationCancellationReasons(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).goToWaitingConfirmationCancellationReasons()
    }
}
