/*
 * Function value that passes its string argument unchanged to the coordinator's vehicle step.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class SetVehicleAdapter(private val receiver: HistoryCoordinator): (String) -> Unit {
  override fun invoke(p1: String) = receiver.goToSetVehicle(p1)
}
