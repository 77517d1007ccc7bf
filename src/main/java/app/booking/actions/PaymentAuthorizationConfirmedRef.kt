/*
 * Adapts PlaceBookingCoordinator.goToPaymentAuthorizationConfirmed to a function of one
 * Continuation. Invoke calls the method directly and returns Unit without using the continuation.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToPaymentAuthorizationConfirmed */
internal class PaymentAuthorizationConfirmedRef(
    private val receiver: AddressScreenPresenter,
) : (Continuation<Unit>) -> Unit, FunctionBase<Unit> {
    override val arity: Int = 1

    override fun invoke(continuation: Continuation<Unit>) =
        receiver.goToPaymentAuthorizationConfirmed()
}
