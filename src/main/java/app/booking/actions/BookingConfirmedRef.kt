package app.booking.actions

import app.navigation3.AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onBookingConfirmed */
internal class BookingConfirmedRef(
    private val receiver: AddressScreenPresenter,
) : (Continuation<Unit>) -> Any?, FunctionBase<Any?> {
    /**
     * Arity 1 counts the continuation. The confirmation call may suspend before it completes.
     */
    override val arity: Int = 1

    override fun invoke(continuation: Continuation<Unit>): Any? =
        receiver.onBookingConfirmed(continuation)
}
