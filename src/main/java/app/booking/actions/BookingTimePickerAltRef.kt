package app.booking.actions

import app.navigation3.AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToTimePicker */
internal class BookingTimePickerAltRef(
    private val receiver: AddressScreenPresenter,
) : (ZonedDateTime, Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    /**
     * Same target as BookingTimePickerRef. Arity 2 counts the time plus the trailing continuation.
     */
    override val arity: Int = 2

    override fun invoke(p1: ZonedDateTime, continuation: Continuation<Unit>): Any? =
        receiver.goToTimePicker(p1, continuation)
}
