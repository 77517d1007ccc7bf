/*
 * Adapts the suspending onBookingConfirmationDismissed of a bound PlaceBookingCoordinator
 * (imported as AddressScreenPresenter) to suspend () -> Unit; arity 1 counts the Continuation its
 * signature takes.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class BookingConfirmationDismissedFunction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "onBookingConfirmationDismissed",
        "onBookingConfirmationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0),
    suspend () -> Unit {
    /**
     * Throws if the receiver is null or not a PlaceBookingCoordinator.
     */
    override suspend operator fun invoke() = (receiver as AddressScreenPresenter).onBookingConfirmationDismissed()
}
