/*
 * Binds goToCreateFavourite on one FavouritesScreenPresenter as a (CreateFavourite) -> Unit, the
 * same shape as the PlaceBookingCoordinator wrapper but with a different owner class.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

internal class FavouritesGoToCreateFavouriteRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FavouritesScreenPresenter::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0
), (DomainNavigationParams.CreateFavourite) -> Unit {

    /**
     * Forwards the CreateFavourite unchanged; a receiver of the wrong type throws here.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        (receiver as FavouritesScreenPresenter).goToCreateFavourite(p1)
    }
}
