/*
 * Adapts the suspending dismissAddressAndOffer of a bound PlaceBookingCoordinator (alias
 * AddressScreenPresenter) to suspend () -> Unit.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class DismissAddressAndOfferFunction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "dismissAddressAndOffer",
        "dismissAddressAndOffer(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    /**
     * Arity 1 above counts the Continuation parameter; the cast throws for a null or foreign
     * receiver.
     */
    override suspend operator fun invoke() = (receiver as AddressScreenPresenter).dismissAddressAndOffer()
}
