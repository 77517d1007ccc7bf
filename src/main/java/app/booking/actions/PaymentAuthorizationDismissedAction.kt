/*
 * Binds FavouritesScreenPresenter.onPaymentAuthorizationDismissed as a suspend no-argument
 * function. The single counted parameter is the Continuation from the JVM signature.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class PaymentAuthorizationDismissedAction(receiver: Any?) :
    FunctionReference(1, receiver, FavouritesScreenPresenter::class.java, "onPaymentAuthorizationDismissed", "onPaymentAuthorizationDismissed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as FavouritesScreenPresenter).onPaymentAuthorizationDismissed()
    }
}
