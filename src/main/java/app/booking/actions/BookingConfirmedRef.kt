/*
 * Runs PlaceBookingCoordinator.onBookingConfirmed as a suspend function value and returns its
 * result. Arity is 1 because the continuation of a suspend call counts as a parameter.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::onBookingConfirmed */
internal class BookingConfirmedRef(
    private val receiver: AddressScreenPresenter,
) : suspend () -> Any?, FunctionBase<Any?> {
    override val arity: Int = 1

    override suspend fun invoke(): Any? =
        receiver.onBookingConfirmed()
}
