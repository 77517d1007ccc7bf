/*
 * Presents PlaceBookingCoordinator.onBookingConfirmationDismissed, a suspending call with no
 * arguments, as suspend () -> Unit; the owner class is reached through the AddressScreenPresenter
 * alias.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

internal class OnBookingConfirmationDismissedRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    AddressScreenPresenter::class.java,
    "onBookingConfirmationDismissed",
    "onBookingConfirmationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
    0
), suspend () -> Unit {

    override suspend fun invoke() {
        (receiver as AddressScreenPresenter).onBookingConfirmationDismissed()
    }
}
