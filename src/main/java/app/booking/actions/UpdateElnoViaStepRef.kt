package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class UpdateElnoViaStepRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    ElnoViaCoordinator::class.java,
    "updateElnoViaStep",
    "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    /**
     * Suspends until updateElnoViaStep completes, so callers must invoke this from a
     * coroutine.
     */
    override suspend fun invoke() {
        (receiver as ElnoViaCoordinator).updateElnoViaStep()
    }
}
