/*
 * Binds onCaltaRixDismissed of HistoryCoordinator, imported under the alias
 * AddressScreenPresenter, as a () -> Unit with an arity of 0.
 */
package app.booking.actions

import app.history.navigation.HistoryCoordinator as AddressScreenPresenter
import reflection.FunctionReference

internal class OnCaltaRixDismissedRef(receiver: Any?) : FunctionReference(
    0,
    receiver,
    AddressScreenPresenter::class.java,
    "onCaltaRixDismissed",
    "onCaltaRixDismissed()V",
    0
), Function0<Unit> {

    override fun invoke() {
        (receiver as AddressScreenPresenter).onCaltaRixDismissed()
    }
}
