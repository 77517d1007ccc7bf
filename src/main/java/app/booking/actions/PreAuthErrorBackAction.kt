/*
 * Wraps a PlaceBookingCoordinator receiver as a function that takes a Continuation and calls the
 * coordinator's onBackFromPaymentAuthorizationOnPreAuthError.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

class PreAuthErrorBackAction(receiver: Any) :
    AdaptedFunctionReference(1, receiver, AddressScreenPresenter::class.java, "onBackFromPaymentAuthorizationOnPreAuthError", "onBackFromPaymentAuthorizationOnPreAuthError()V", 4),
    Function1<Continuation<Unit>, Any?> {
    /**
     * The continuation argument is not used; the method is called directly, as its ()V signature
     * shows it takes no arguments.
     */
    override fun invoke(continuation: Continuation<Unit>) {
        (this.receiver as AddressScreenPresenter).onBackFromPaymentAuthorizationOnPreAuthError()
    }
}
