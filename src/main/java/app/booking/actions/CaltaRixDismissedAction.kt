/*
 * Wraps a receiver as a no-argument function that calls onCaltaRixDismissed on HistoryCoordinator,
 * which is imported under the alias AddressScreenPresenter.
 */
package app.booking.actions

import app.history.navigation.HistoryCoordinator as AddressScreenPresenter
import reflection.FunctionReference

class CaltaRixDismissedAction(receiver: Any) :
    FunctionReference(0, receiver, AddressScreenPresenter::class.java, "onCaltaRixDismissed", "onCaltaRixDismissed()V", 0),
    Function0<Unit> {
    /**
     * invoke throws ClassCastException if the receiver is not a HistoryCoordinator.
     */
    override fun invoke() {
        (this.receiver as AddressScreenPresenter).onCaltaRixDismissed()
    }
}
