/*
 * Exposes ElnoViaCoordinator.goToAssigningDriver as a no-argument function value; every invoke
 * calls it on the coordinator given at construction.
 */
package app.booking.actions

import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::goToAssigningDriver */
internal class AssigningDriverRef(
    private val receiver: ElnoViaCoordinator,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.goToAssigningDriver()
}
