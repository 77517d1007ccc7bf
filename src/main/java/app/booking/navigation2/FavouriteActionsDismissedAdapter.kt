/*
 * Function value; each call forwards to the history coordinator's favourite-actions dismissal
 * handler.
 */
package app.booking.navigation2

import app.history.navigation.HistoryCoordinator

class FavouriteActionsDismissedAdapter(private val receiver: HistoryCoordinator): () ->
    Unit {
  override fun invoke() = receiver.onFavouriteActionsDismissed()
}
