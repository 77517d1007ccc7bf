/*
 * Wraps onPaymentDismissed of a bound FavouritesScreenPresenter as a synchronous () -> Unit that
 * throws for other receivers.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class PaymentDismissedFunction(receiver: Any?) :
    FunctionReference(0, receiver, FavouritesScreenPresenter::class.java, "onPaymentDismissed", "onPaymentDismissed()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as FavouritesScreenPresenter).onPaymentDismissed()
}
