/*
 * Wraps the coordinator's end call as a suspend no-argument function.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

class EndRideAction(
  private val coordinator: ElnoViaCoordinator,
) : suspend () -> Unit {
  override suspend fun invoke(): Unit = coordinator.end()
}
