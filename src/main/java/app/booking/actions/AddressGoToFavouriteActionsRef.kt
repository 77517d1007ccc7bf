/*
 * Exposes goToFavouriteActions of a single PlaceBookingCoordinator as a (DomainFavourite) -> Unit,
 * letting code that only sees a function type forward a DomainFavourite to the coordinator.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.favourites.DomainFavourite
import reflection.FunctionReference

internal class AddressGoToFavouriteActionsRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    AddressScreenPresenter::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0
), (DomainFavourite) -> Unit {

    /**
     * The receiver is cast on each call; a null or differently typed receiver throws here.
     */
    override fun invoke(p1: DomainFavourite) {
        (receiver as AddressScreenPresenter).goToFavouriteActions(p1)
    }
}
