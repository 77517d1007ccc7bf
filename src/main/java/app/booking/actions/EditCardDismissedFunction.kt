/*
 * Wraps onEditCardDismissed of a bound FinalizationNavigator, imported as
 * FavouritesScreenPresenter, as a synchronous () -> Unit that throws for other receivers.
 */
package app.booking.actions

import finalization.FinalizationNavigator as FavouritesScreenPresenter
import reflection.FunctionReference

class EditCardDismissedFunction(receiver: Any?) :
    FunctionReference(0, receiver, FavouritesScreenPresenter::class.java, "onEditCardDismissed", "onEditCardDismissed()V", 0),
    () -> Unit {
    override fun invoke() = (receiver as FavouritesScreenPresenter).onEditCardDismissed()
}
