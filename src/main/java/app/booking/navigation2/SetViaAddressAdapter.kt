/*
 * Function value that passes its string argument unchanged to the coordinator's via-address step.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class SetViaAddressAdapter(private val receiver: HistoryCoordinator): (String) -> Unit {
  override fun invoke(p1: String) = receiver.goToSetViaAddress(p1)
}
