/*
 * Wraps PlaceBookingCoordinator.goToDatePicker as a suspend function. It forwards its two
 * ZonedDateTime values unchanged, the second being nullable, and returns the result.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToDatePicker */
internal class BookingDatePickerAltRef(
    private val receiver: AddressScreenPresenter,
) : suspend (ZonedDateTime, ZonedDateTime?) -> Any?, FunctionBase<Any?> {
    /**
     * Two declared parameters plus the continuation give 3.
     */
    override val arity: Int = 3

    override suspend fun invoke(p1: ZonedDateTime, p2: ZonedDateTime?): Any? =
        receiver.goToDatePicker(p1, p2)
}
