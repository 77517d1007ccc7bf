/*
 * Turns FavouritesScreenPresenter.goToFavouriteActions into a (DomainFavourite) -> Unit bound to
 * one presenter, passing the given favourite straight through.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import com.belronex.core.domain.model.favourites.DomainFavourite
import reflection.FunctionReference

internal class FavouritesGoToFavouriteActionsRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FavouritesScreenPresenter::class.java,
    "goToFavouriteActions",
    "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V",
    0
), (DomainFavourite) -> Unit {

    /**
     * Throws if the receiver is null or not a FavouritesScreenPresenter.
     */
    override fun invoke(p1: DomainFavourite) {
        (receiver as FavouritesScreenPresenter).goToFavouriteActions(p1)
    }
}
