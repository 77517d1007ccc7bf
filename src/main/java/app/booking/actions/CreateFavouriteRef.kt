/*
 * Adapts FavouritesScreenPresenter.goToCreateFavourite to a one-argument function taking
 * DomainNavigationParams.CreateFavourite. On each invoke it passes the params object through
 * unchanged; no continuation is involved.
 */
package app.booking.actions

import app.navigation3.FavouritesScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import kotlin.jvm.internal.FunctionBase

/** Function reference: FavouritesScreenPresenter::goToCreateFavourite */
internal class CreateFavouriteRef(
    private val receiver: FavouritesScreenPresenter,
) : (DomainNavigationParams.CreateFavourite) -> Unit, FunctionBase<Unit> {
    override val arity: Int = 1

    override fun invoke(p1: DomainNavigationParams.CreateFavourite) =
        receiver.goToCreateFavourite(p1)
}
