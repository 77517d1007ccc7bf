/*
 * Forwards each DomainFavourite it receives to FavouritesScreenPresenter.goToFavouriteActions on
 * the presenter held since construction.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionBase

/** Function reference: FavouritesScreenPresenter::goToFavouriteActions */
internal class FavouriteActionsThirdRef(
    private val receiver: FavouritesScreenPresenter,
) : (DomainFavourite) -> Unit, FunctionBase<Unit> {
    override val arity: Int = 1

    /**
     * Any value the call returns is dropped, and invoke returns Unit.
     */
    override fun invoke(p1: DomainFavourite) {
        receiver.goToFavouriteActions(p1)
    }
}
