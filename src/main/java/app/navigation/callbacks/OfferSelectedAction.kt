/*
 * Forwards each selected SelectionKey, imported here under the alias DomainOffer, to the view
 * model's onOfferSelected.
 */
package app.navigation.callbacks

import app.booking.request.SelectionKey as DomainOffer
import app.history.prebooking.HistoryEditPrebookingViewModel

class OfferSelectedAction(private val receiver: HistoryEditPrebookingViewModel) : Function1<DomainOffer, Unit> {

	override fun invoke(offer: DomainOffer) {
		receiver.onOfferSelected(offer)
	}
}
