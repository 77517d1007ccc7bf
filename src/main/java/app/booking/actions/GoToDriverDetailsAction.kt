package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

/**
 * The receiver must be a ElnoViaCoordinator, or invoke throws ClassCastException.
 */
class GoToDriverDetailsAction(receiver: Any) :
    FunctionReference(0, receiver, ElnoViaCoordinator::class.java, "goToDriverDetails", "goToDriverDetails()V", 0),
    Function0<Unit> {
    override fun invoke() {
        (this.receiver as ElnoViaCoordinator).goToDriverDetails()
    }
}
