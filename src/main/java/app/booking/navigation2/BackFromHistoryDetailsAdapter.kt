/*
 * Plain function value; each call forwards the back action to the history coordinator.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class BackFromHistoryDetailsAdapter(private val receiver: HistoryCoordinator): () ->
    Unit {
  override fun invoke() = receiver.onBackFromHistoryDetails()
}
