/*
 * Function value; each call forwards to the history coordinator's fees dismissal handler.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class FeesDismissedAdapter(private val receiver: HistoryCoordinator): () -> Unit {
  override fun invoke() = receiver.onFeesDismissed()
}
