/*
 * Wraps onFavouriteActionsDismissed of the aliased receiver as a zero-argument callback that
 * returns Unit.
 */
package app.module

import app.history.navigation.HistoryCoordinator as AddressScreenPresenter
import reflection.FunctionReference

// Supertype Function
internal class OnFavouriteActionsDismissedRef(
    receiver: Any?,
) : FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onFavouriteActionsDismissed", "onFavouriteActionsDismissed()V", 0), Function0<Unit> {
    /**
     * Throws ClassCastException if the receiver given at construction has another type.
     */
    override fun invoke() = (receiver as AddressScreenPresenter).onFavouriteActionsDismissed()
}
