/*
 * Passes a ZonedDateTime from a suspend function value to ElnoViaCoordinator.goToTimePicker and
 * returns its result.
 */
package app.booking.actions

import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::goToTimePicker */
internal class RideTimePickerRef(
    private val receiver: ElnoViaCoordinator,
) : suspend (ZonedDateTime) -> Any?, FunctionBase<Any?> {
    /**
     * One parameter plus the continuation make 2.
     */
    override val arity: Int = 2

    override suspend fun invoke(p1: ZonedDateTime): Any? =
        receiver.goToTimePicker(p1)
}
