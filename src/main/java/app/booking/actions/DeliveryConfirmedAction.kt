/*
 * Binds the suspend method onDeliveryConfirmed of a FavouritesScreenPresenter receiver as a
 * suspend no-argument function.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

class DeliveryConfirmedAction(receiver: Any?) :
    FunctionReference(1, receiver, FavouritesScreenPresenter::class.java, "onDeliveryConfirmed", "onDeliveryConfirmed(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0), suspend () -> Unit {
    override suspend fun invoke() {
        (receiver as FavouritesScreenPresenter).onDeliveryConfirmed()
    }
}
