/*
 * Binds FavouritesScreenPresenter.goToCreateFavourite as a second (CreateFavourite) -> Unit,
 * matching FavouritesGoToCreateFavouriteRef in arity, name and signature.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

internal class FavouritesGoToCreateFavouriteRef2(receiver: Any?) : FunctionReference(
    1,
    receiver,
    FavouritesScreenPresenter::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0
), (DomainNavigationParams.CreateFavourite) -> Unit {

    /**
     * The receiver is cast on every invocation, so a wrong receiver is only detected when the
     * function is actually called.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        (receiver as FavouritesScreenPresenter).goToCreateFavourite(p1)
    }
}
