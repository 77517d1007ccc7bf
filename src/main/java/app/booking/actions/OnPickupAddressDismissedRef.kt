/*
 * Exposes FavouritesScreenPresenter.onPickupAddressDismissed() as a () -> Unit; unlike the
 * suspending dismiss wrappers, it runs synchronously with an arity of 0.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import reflection.FunctionReference

internal class OnPickupAddressDismissedRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    FavouritesScreenPresenter::class.java,
    "onPickupAddressDismissed",
    "onPickupAddressDismissed()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as FavouritesScreenPresenter).onPickupAddressDismissed()
    }
}
