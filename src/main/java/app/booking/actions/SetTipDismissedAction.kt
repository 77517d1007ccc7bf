package app.booking.actions

import kotlin.jvm.functions.Function0
import reflection.FunctionReference
import elnovia.navigation.ElnoViaCoordinator

/**
 * Bound reference calling onSetTipDismissed on a ElnoViaCoordinator receiver; other receivers
 * fail the cast.
 */
class SetTipDismissedAction(receiver: Any?) :
    FunctionReference(0, receiver, ElnoViaCoordinator::class.java, "onSetTipDismissed", "onSetTipDismissed()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as ElnoViaCoordinator).onSetTipDismissed()
    }
}
