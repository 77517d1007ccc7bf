package app.booking.actions

import app.navigation3.AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToTimePicker */
internal class BookingTimePickerRef(
    private val receiver: AddressScreenPresenter,
) : (ZonedDateTime, Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    /**
     * Arity 2 is the time plus the continuation. Any? carries back a possible suspension marker.
     */
    override val arity: Int = 2

    override fun invoke(p1: ZonedDateTime, continuation: Continuation<Unit>): Any? =
        receiver.goToTimePicker(p1, continuation)
}
