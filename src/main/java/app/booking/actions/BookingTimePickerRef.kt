/*
 * Passes a ZonedDateTime from a suspend function value straight to
 * PlaceBookingCoordinator.goToTimePicker and returns its result.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToTimePicker */
internal class BookingTimePickerRef(
    private val receiver: AddressScreenPresenter,
) : suspend (ZonedDateTime) -> Any?, FunctionBase<Any?> {
    /**
     * The ZonedDateTime plus the continuation of the suspend call make 2.
     */
    override val arity: Int = 2

    override suspend fun invoke(p1: ZonedDateTime): Any? =
        receiver.goToTimePicker(p1)
}
