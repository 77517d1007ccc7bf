package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

/**
 * Arity 1 is the Continuation of the suspend updateElnoViaStep; callers pass no arguments.
 */
class UpdateElnoViaStepAction(receiver: Any) :
    FunctionReference(1, receiver, ElnoViaCoordinator::class.java, "updateElnoViaStep", "updateElnoViaStep(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Any? {

    override suspend fun invoke(): Any? {
         return (this.receiver as ElnoViaCoordinator).updateElnoViaStep()
    }

}
