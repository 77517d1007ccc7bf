/*
 * Runs ElnoViaCoordinator.confirmReschedulingForDriverNotFoundBooking from a suspend function
 * value and returns its result. Arity 1 reflects the continuation, as there are no declared
 * parameters.
 */
package app.booking.actions

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::confirmReschedulingForDriverNotFoundBooking */
internal class ReschedulingDriverNotFoundRef(
    private val receiver: ElnoViaCoordinator,
) : suspend () -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    override suspend fun invoke(): Any? =
        receiver.confirmReschedulingForDriverNotFoundBooking()
}
