/*
 * Wraps PlaceBookingCoordinator.goToTimePicker as a one-argument suspend function that passes its
 * ZonedDateTime through and returns the coordinator's result.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToTimePicker */
internal class BookingTimePickerAltRef(
    private val receiver: AddressScreenPresenter,
) : suspend (ZonedDateTime) -> Any?, FunctionBase<Any?> {
    /**
     * One declared parameter plus the continuation give 2.
     */
    override val arity: Int = 2

    override suspend fun invoke(p1: ZonedDateTime): Any? =
        receiver.goToTimePicker(p1)
}
