/*
 * Adapts the suspending goToOfferScreenFromAddress of a bound PlaceBookingCoordinator (alias
 * AddressScreenPresenter) to suspend () -> Unit; arity 1 counts the Continuation parameter.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class GoToOfferScreenFromAddressFunction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToOfferScreenFromAddress",
        "goToOfferScreenFromAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as AddressScreenPresenter).goToOfferScreenFromAddress()
}
