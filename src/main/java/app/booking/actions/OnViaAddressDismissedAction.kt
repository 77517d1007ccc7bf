/*
 * Forwards each no-argument call to onViaAddressDismissed on the presenter bound here.
 */
package app.booking.actions

import app.history.navigation.HistoryCoordinator as AddressScreenPresenter

class OnViaAddressDismissedAction(
  presenter: AddressScreenPresenter,
) : Function0<Unit> by presenter::onViaAddressDismissed
