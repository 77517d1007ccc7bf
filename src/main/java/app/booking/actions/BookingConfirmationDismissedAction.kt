/*
 * Exposes onBookingConfirmationDismissed of the aliased PlaceBookingCoordinator as a suspend
 * function value. The receiver is cast on each call, so a wrong or null receiver throws only when
 * invoked.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class BookingConfirmationDismissedAction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "onBookingConfirmationDismissed", "onBookingConfirmationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as AddressScreenPresenter).onBookingConfirmationDismissed()
    }
}
