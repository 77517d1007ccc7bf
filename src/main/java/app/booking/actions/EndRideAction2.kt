/*
 * Binds FinalizationNavigator.end as a no-argument callback, casting the receiver each time it
 * runs.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class EndRideAction2(receiver: Any?) :
    FunctionReference(0, receiver, FinalizationNavigator::class.java, "end", "end()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as FinalizationNavigator).end()
    }
}
