/*
 * Function value; each call forwards to the history coordinator's pickup-address navigation.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class SetPickupAddressAdapter(private val receiver: HistoryCoordinator): () -> Unit {
  override fun invoke() = receiver.goToSetPickupAddress()
}
