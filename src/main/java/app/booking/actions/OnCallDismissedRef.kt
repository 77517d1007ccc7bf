/*
 * Wraps ElnoViaCoordinator.onCallDismissed(), a non-suspending call with no arguments, as a () ->
 * Unit bound to one coordinator.
 */
package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

internal class OnCallDismissedRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    ElnoViaCoordinator::class.java,
    "onCallDismissed",
    "onCallDismissed()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as ElnoViaCoordinator).onCallDismissed()
    }
}
