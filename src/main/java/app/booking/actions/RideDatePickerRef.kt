/*
 * Forwards a ZonedDateTime and an optional second one unchanged to
 * ElnoViaCoordinator.goToDatePicker from a suspend function, returning its result.
 */
package app.booking.actions

import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import elnovia.navigation.ElnoViaCoordinator

/** Function reference: ElnoViaCoordinator::goToDatePicker */
internal class RideDatePickerRef(
    private val receiver: ElnoViaCoordinator,
) : suspend (ZonedDateTime, ZonedDateTime?) -> Any?, FunctionBase<Any?> {
    /**
     * Two parameters plus the continuation make 3.
     */
    override val arity: Int = 3

    override suspend fun invoke(p1: ZonedDateTime, p2: ZonedDateTime?): Any? =
        receiver.goToDatePicker(p1, p2)
}
