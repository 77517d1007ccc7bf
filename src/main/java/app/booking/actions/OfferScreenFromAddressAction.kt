/*
 * Binds the suspend method goToOfferScreenFromAddress of the aliased PlaceBookingCoordinator as a
 * suspend no-argument function. A mismatched receiver throws only when invoked.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class OfferScreenFromAddressAction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToOfferScreenFromAddress", "goToOfferScreenFromAddress(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as AddressScreenPresenter).goToOfferScreenFromAddress()
    }
}
