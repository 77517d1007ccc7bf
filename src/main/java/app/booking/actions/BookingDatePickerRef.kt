/*
 * Forwards a required ZonedDateTime and a nullable one unchanged to
 * PlaceBookingCoordinator.goToDatePicker from a suspend function value, returning whatever that
 * call returns.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToDatePicker */
internal class BookingDatePickerRef(
    private val receiver: AddressScreenPresenter,
) : suspend (ZonedDateTime, ZonedDateTime?) -> Any?, FunctionBase<Any?> {
    /**
     * Counts the two declared parameters plus the continuation, so 3.
     */
    override val arity: Int = 3

    override suspend fun invoke(p1: ZonedDateTime, p2: ZonedDateTime?): Any? =
        receiver.goToDatePicker(p1, p2)
}
