/*
 * Turns the coordinator's goToCreateFavourite into a (CreateFavourite) -> Unit value bound to one
 * receiver, so callers need no reference to the coordinator.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

internal class AddressGoToCreateFavouriteRef(receiver: Any?) : FunctionReference(
    1,
    receiver,
    AddressScreenPresenter::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0
), (DomainNavigationParams.CreateFavourite) -> Unit {

    /**
     * Throws if the receiver is null or not a PlaceBookingCoordinator; the argument passes through
     * unchanged.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        (receiver as AddressScreenPresenter).goToCreateFavourite(p1)
    }
}
