/*
 * Adapts the suspending dismissAddressFromOffer of a bound app.navigation3.AddressScreenPresenter
 * to suspend () -> Unit; arity 1 counts the Continuation in its signature.
 */
package app.booking.actions

import app.navigation3.AddressScreenPresenter
import reflection.FunctionReference

class DismissAddressFromOfferFunction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "dismissAddressFromOffer",
        "dismissAddressFromOffer(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    override suspend operator fun invoke() = (receiver as AddressScreenPresenter).dismissAddressFromOffer()
}
