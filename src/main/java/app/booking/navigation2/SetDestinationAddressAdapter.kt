/*
 * Function value; each call forwards to the history coordinator's destination-address navigation
 * step.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class SetDestinationAddressAdapter(private val receiver: HistoryCoordinator): () -> Unit {
  override fun invoke() = receiver.goToSetDestinationAddress()
}
