/*
 * Runs the coordinator's end inside the caller's coroutine, like EndRideAction, but visible only
 * within this module.
 */
package app.booking.actions

import elnovia.navigation.ElnoViaCoordinator

/**
 * Simple coroutine to invoke [ElnoViaCoordinator.end].
 */
internal class EndRideCoroutineAction(
  private val coordinator: ElnoViaCoordinator,
) : suspend () -> Unit {
  override suspend fun invoke(): Unit = coordinator.end()
}
