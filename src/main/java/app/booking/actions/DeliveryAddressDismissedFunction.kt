/*
 * Wraps onDeliveryAddressDismissed of a bound FavouritesScreenPresenter as a () -> Unit that runs
 * on the caller's thread and throws for any other receiver type.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class DeliveryAddressDismissedFunction(receiver: Any?) :
    FunctionReference(0, receiver, FavouritesScreenPresenter::class.java, "onDeliveryAddressDismissed", "onDeliveryAddressDismissed()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as FavouritesScreenPresenter).onDeliveryAddressDismissed()
}
