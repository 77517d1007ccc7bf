/*
 * Function value; each call forwards to the history coordinator's set-date navigation.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class SetDateAdapter(private val receiver: HistoryCoordinator): () -> Unit {
  override fun invoke() = receiver.goToSetDate()
}
