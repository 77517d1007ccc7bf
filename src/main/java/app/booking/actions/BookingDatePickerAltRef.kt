package app.booking.actions

import app.navigation3.AddressScreenPresenter
import java.time.ZonedDateTime
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToDatePicker */
internal class BookingDatePickerAltRef(
    private val receiver: AddressScreenPresenter,
) : (ZonedDateTime, ZonedDateTime?, Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    /**
     * Same target as BookingDatePickerRef. Arity 3 is both dates plus the continuation, and the
     * second date may be null.
     */
    override val arity: Int = 3

    override fun invoke(p1: ZonedDateTime, p2: ZonedDateTime?, continuation: Continuation<Unit>): Any? =
        receiver.goToDatePicker(p1, p2, continuation)
}
