/*
 * Wraps a FinalizationNavigator receiver as a no-argument function that calls its
 * onEditCardDismissed.
 */
package app.booking.actions

import finalization.FinalizationNavigator as AddressScreenPresenter
import reflection.FunctionReference

class EditCardDismissedAction(receiver: Any) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onEditCardDismissed", "onEditCardDismissed()V", 0),
    Function0<Unit> {
    /**
     * The cast runs on every call, so a wrong receiver type shows up when invoked, not at
     * construction.
     */
    override fun invoke() {
        (this.receiver as AddressScreenPresenter).onEditCardDismissed()
    }
}
