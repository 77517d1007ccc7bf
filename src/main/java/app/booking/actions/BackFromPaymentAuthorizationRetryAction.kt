/*
 * Wraps a receiver as a no-argument suspend function that calls
 * onBackFromPaymentAuthorizationPressed on PlaceBookingCoordinator, the same method
 * BackFromPaymentAuthorizationAction calls.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class BackFromPaymentAuthorizationRetryAction(receiver: Any) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "onBackFromPaymentAuthorizationPressed", "onBackFromPaymentAuthorizationPressed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Any? {

    override suspend fun invoke(): Any? {
         // The suspend result is returned unchanged, and a receiver of any other type fails here
         // with ClassCastException.
         return (this.receiver as AddressScreenPresenter).onBackFromPaymentAuthorizationPressed()
    }

}
