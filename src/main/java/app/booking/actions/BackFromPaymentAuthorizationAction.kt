/*
 * Wraps a receiver as a no-argument suspend function that calls the PlaceBookingCoordinator's
 * onBackFromPaymentAuthorizationPressed and returns its result.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class BackFromPaymentAuthorizationAction(receiver: Any) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "onBackFromPaymentAuthorizationPressed", "onBackFromPaymentAuthorizationPressed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Any? {

    override suspend fun invoke(): Any? {
         // The cast throws ClassCastException if the receiver given to the constructor is not a
         // PlaceBookingCoordinator.
         return (this.receiver as AddressScreenPresenter).onBackFromPaymentAuthorizationPressed()
    }

}
