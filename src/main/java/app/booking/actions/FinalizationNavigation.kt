/*
 * Adapts a FinalizationNavigator receiver into a no-argument callback that calls goToFinalization
 * on each invocation.
 */
package app.booking.actions

import finalization.FinalizationNavigator
import kotlin.jvm.functions.Function0
import reflection.FunctionReference

class FinalizationNavigation(receiver: Any?) :
    FunctionReference(0, receiver, FinalizationNavigator::class.java, "goToFinalization", "goToFinalization()V", 0), Function0<Unit> {
    override fun invoke() {
        (receiver as FinalizationNavigator).goToFinalization()
    }
}
