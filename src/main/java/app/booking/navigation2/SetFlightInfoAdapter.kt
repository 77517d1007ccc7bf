/*
 * Function value; each call forwards to the history coordinator's flight-info navigation.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class SetFlightInfoAdapter(private val receiver: HistoryCoordinator): () -> Unit {
  override fun invoke() = receiver.goToSetFlightInfo()
}
