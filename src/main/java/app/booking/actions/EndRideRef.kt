/*
 * Wraps FinalizationNavigator.end(), a plain non-suspending call, as a () -> Unit bound to one
 * navigator, with an arity of 0 to match.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

internal class EndRideRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    FinalizationNavigator::class.java,
    "end",
    "end()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as FinalizationNavigator).end()
    }
}
