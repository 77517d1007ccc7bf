/*
 * Wraps goToSetTip of a bound ElnoViaCoordinator as a () -> Unit that runs synchronously when
 * invoked.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator
import reflection.FunctionReference

class GoToSetTipFunction(receiver: Any?) :
    FunctionReference(0, receiver, ElnoViaCoordinator::class.java, "goToSetTip", "goToSetTip()V", 0),
    () -> Unit {
    /**
     * Throws unless the receiver is a ElnoViaCoordinator.
     */
    override fun invoke() = (receiver as ElnoViaCoordinator).goToSetTip()
}
