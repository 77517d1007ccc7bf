/*
 * Adapts PlaceBookingCoordinator.goToFavouriteActions to a one-argument function that hands the
 * given DomainFavourite to the coordinator unchanged on every invoke.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.favourites.DomainFavourite
import kotlin.jvm.internal.FunctionBase

/** Function reference: AddressScreenPresenter::goToFavouriteActions */
internal class FavouriteActionsFromBookingRef(
    private val receiver: AddressScreenPresenter,
) : (DomainFavourite) -> Unit, FunctionBase<Unit> {
    /**
     * The single parameter is the favourite; there is no continuation.
     */
    override val arity: Int = 1

    override fun invoke(favourite: DomainFavourite) =
        receiver.goToFavouriteActions(favourite)
}
