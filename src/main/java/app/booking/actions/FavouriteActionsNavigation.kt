/*
 * Wraps a PlaceBookingCoordinator, imported under an alias, as a one-argument function. The
 * function forwards the given DomainFavourite to goToFavouriteActions. The receiver is cast on
 * each call, so a null or mismatched receiver throws then.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import kotlin.jvm.functions.Function1
import reflection.FunctionReference

class FavouriteActionsNavigation(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToFavouriteActions", "goToFavouriteActions(Lcom/belronex/core/domain/model/favourites/DomainFavourite;)V", 0),
    Function1<com.belronex.core.domain.model.favourites.DomainFavourite, Unit> {
    override fun invoke(favourite: com.belronex.core.domain.model.favourites.DomainFavourite) {
        (receiver as AddressScreenPresenter).goToFavouriteActions(favourite)
    }
}
