/*
 * Forwards each selected SelectionKey, imported as DomainOffer, to the view model's
 * onOfferSelected.
 */
package app.booking.actions

import app.prebooking.PrebookingRideDetailsViewModel
import app.booking.request.SelectionKey as DomainOffer

class OnBookingOfferSelectedAction(
  viewModel: PrebookingRideDetailsViewModel,
) : Function1<DomainOffer, Unit> by viewModel::onOfferSelected
