/*
 * Wraps onDestinationDismissed of a bound FinalizationNavigator as a synchronous () -> Unit,
 * throwing if the receiver is null or another type.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import reflection.FunctionReference

class DestinationDismissedFunction(receiver: Any?) :
    FunctionReference(0, receiver, FinalizationNavigator::class.java, "onDestinationDismissed", "onDestinationDismissed()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as FinalizationNavigator).onDestinationDismissed()
}
