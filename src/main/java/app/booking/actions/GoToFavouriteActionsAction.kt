/*
 * Wraps a PlaceBookingCoordinator receiver as a one-argument function that passes a
 * DomainFavourite to its goToFavouriteActions.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.favourites.DomainFavourite
import reflection.FunctionReference

class GoToFavouriteActionsAction(receiver: Any) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0),
    Function1<DomainFavourite, Unit> {
    /**
     * The favourite is passed through untouched, and a receiver of any other type fails with
     * ClassCastException at this cast.
     */
    override fun invoke(p1: DomainFavourite) {
        (this.receiver as AddressScreenPresenter).goToFavouriteActions(p1)
    }
}
