/*
 * Exposes ElnoViaCoordinator.goToWaitingConfirmationCustomCancellationReason as a no-argument
 * callback; each invoke calls it on the coordinator given at construction.
 */
package app.booking.actions

import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::goToWaitingConfirmationCustomCancellationReason */
internal class CustomCancellationReasonRef(
    private val receiver: ElnoViaCoordinator,
) : () -> Unit, FunctionBase<Unit> {
    override val arity: Int = 0

    override fun invoke() =
        receiver.goToWaitingConfirmationCustomCancellationReason()
}
