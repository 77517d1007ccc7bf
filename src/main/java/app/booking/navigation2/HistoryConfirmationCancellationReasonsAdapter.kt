/*
 * Suspending function value; each call awaits the coordinator's cancellation-reasons navigation
 * and returns its result as Any? to the caller.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class HistoryConfirmationCancellationReasonsAdapter(private val receiver: HistoryCoordinator): suspend () -> Any? {
  override suspend operator fun invoke() = receiver.goToHistoryConfirmationCancellationReasons()
}
