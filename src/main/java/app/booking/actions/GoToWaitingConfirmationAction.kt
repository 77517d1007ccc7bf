package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

/**
 * The receiver must be a ElnoViaCoordinator; any other type fails with ClassCastException on
 * invoke.
 */
class GoToWaitingConfirmationAction(receiver: Any) :
    FunctionReference(0, receiver, ElnoViaCoordinator::class.java, "goToWaitingConfirmation", "goToWaitingConfirmation()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as ElnoViaCoordinator).goToWaitingConfirmation()
    }
}
