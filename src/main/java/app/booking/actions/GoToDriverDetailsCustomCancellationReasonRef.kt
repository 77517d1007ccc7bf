package app.booking.actions

import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

/**
 * Neither suspending nor taking arguments, so arity is 0. The receiver must be a
 * ElnoViaCoordinator or invoke throws.
 */
internal class GoToDriverDetailsCustomCancellationReasonRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    ElnoViaCoordinator::class.java,
    "goToDriverDetailsCustomCancellationReason",
    "goToDriverDetailsCustomCancellationReason()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as ElnoViaCoordinator).goToDriverDetailsCustomCancellationReason()
    }
}
