/*
 * Presents the suspending dismissAddressFromPickup of app.navigation3.AddressScreenPresenter as
 * suspend () -> Boolean; the arity of 1 counts the Continuation shown in the signature string.
 */
package app.booking.actions

import app.navigation3.AddressScreenPresenter
import reflection.FunctionReference

internal class DismissAddressFromPickupRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    AddressScreenPresenter::class.java,
    "dismissAddressFromPickup",
    "dismissAddressFromPickup(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Boolean {

    override suspend fun invoke(): Boolean {
        return (receiver as AddressScreenPresenter).dismissAddressFromPickup()
    }
}
