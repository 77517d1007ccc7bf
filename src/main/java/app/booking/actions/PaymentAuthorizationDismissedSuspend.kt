/*
 * Turns a FavouritesScreenPresenter receiver into a suspend no-argument function that awaits its
 * onPaymentAuthorizationDismissed. A wrong or null receiver fails the cast at call time.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class PaymentAuthorizationDismissedSuspend(receiver: Any?) :
    FunctionReference(1, receiver, FavouritesScreenPresenter::class.java, "onPaymentAuthorizationDismissed", "onPaymentAuthorizationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as FavouritesScreenPresenter).onPaymentAuthorizationDismissed()
    }
}
