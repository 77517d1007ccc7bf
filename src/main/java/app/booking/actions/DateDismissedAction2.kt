/*
 * Wraps a receiver as a no-argument function that calls onDateDismissed on
 * FavouritesScreenPresenter, which is imported under the alias AddressScreenPresenter.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter as AddressScreenPresenter
import reflection.FunctionReference

class DateDismissedAction2(receiver: Any) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onDateDismissed", "onDateDismissed()V", 0),
    Function0<Unit> {
    /**
     * A receiver of another type fails here with ClassCastException.
     */
    override fun invoke() {
        (this.receiver as AddressScreenPresenter).onDateDismissed()
    }
}
