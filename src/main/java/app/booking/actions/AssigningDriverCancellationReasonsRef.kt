/*
 * Adapts ElnoViaCoordinator.goToAssigningDriverCancellationReasons to a function that takes one
 * Continuation. Invoke calls the method on the held coordinator directly and does not pass the
 * continuation on.
 */
package app.booking.actions

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::goToAssigningDriverCancellationReasons */
internal class AssigningDriverCancellationReasonsRef(
    private val receiver: ElnoViaCoordinator,
) : (Continuation<Unit>) -> Unit, FunctionBase<Unit> {
    override val arity: Int = 1

    override fun invoke(continuation: Continuation<Unit>) =
        receiver.goToAssigningDriverCancellationReasons()
}
