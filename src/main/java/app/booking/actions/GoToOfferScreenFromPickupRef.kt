/*
 * Binds the suspending goToOfferScreenFromPickup of app.navigation3.AddressScreenPresenter as
 * suspend () -> Boolean, returning the presenter's Boolean result to the caller.
 */
package app.booking.actions

import app.navigation3.AddressScreenPresenter
import reflection.FunctionReference

internal class GoToOfferScreenFromPickupRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    AddressScreenPresenter::class.java,
    "goToOfferScreenFromPickup",
    "goToOfferScreenFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        return (receiver as AddressScreenPresenter).goToOfferScreenFromPickup()
    }
}
