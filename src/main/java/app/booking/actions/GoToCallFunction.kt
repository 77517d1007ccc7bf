package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

class GoToCallFunction(receiver: Any?) :
    FunctionReference(0, receiver, ElnoViaCoordinator::class.java, "goToCall", "goToCall()V", 0),
    () -> Unit {
    /**
     * Runs synchronously; throws unless the receiver is a ElnoViaCoordinator.
     */
    override fun invoke() = (receiver as ElnoViaCoordinator).goToCall()
}
