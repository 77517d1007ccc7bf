/*
 * Applies a selected offer key to the offer view model's selection state.
 */
package app.booking.actions

import app.offer.OfferViewModelImpl
import app.offer.PaymentErrorHandler
import app.booking.request.SelectionKey as DomainOffer

/**
 * Invoked when a new Offer is selected.
 */
internal class OnTripOfferSelectedAction(
  private val offerViewModel: OfferViewModelImpl,
) : Function1<DomainOffer, Unit> {
  override fun invoke(offer: DomainOffer) {
    offerViewModel.selectedFleetId = offer.id
    // It is cleared first, so a null id leaves no stale offer selected.
    offerViewModel.selectedOffer = null
    if (offer.id != null) {
      offerViewModel.preferredOfferId = offer.id
      // This stays null when no fleet is loaded or when none of its items matches the id.
      offerViewModel.selectedOffer = offerViewModel.selectedFleet
        ?.items
        ?.firstOrNull { it.id == offer.id }

      // The handler runs when the ETA job ends, including on failure.
      offerViewModel.updateEta()
        .invokeOnCompletion(PaymentErrorHandler(offerViewModel))
    }
    // This runs for every offer, including one with a null id.
    offerViewModel.updateSelectedFleet()
  }
}
