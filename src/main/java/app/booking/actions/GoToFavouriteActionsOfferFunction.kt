/*
 * Binds a PlaceBookingCoordinator (alias AddressScreenPresenter) as a (DomainFavourite) -> Unit
 * that forwards the favourite to goToFavouriteActions on the caller's thread, throwing for other
 * receivers.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.favourites.DomainFavourite
import reflection.FunctionReference

class GoToFavouriteActionsOfferFunction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToFavouriteActions",
        "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0),
    (DomainFavourite) -> Unit {
    override fun invoke(p1: DomainFavourite) = (receiver as AddressScreenPresenter).goToFavouriteActions(p1)
}
