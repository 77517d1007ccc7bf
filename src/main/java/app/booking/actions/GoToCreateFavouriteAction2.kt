/*
 * Wraps a PlaceBookingCoordinator receiver as a one-argument function that passes a
 * DomainNavigationParams.CreateFavouriteParams to its goToCreateFavourite.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

class GoToCreateFavouriteAction2(receiver: Any) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0),
    Function1<DomainNavigationParams.CreateFavouriteParams, Unit> {

    /**
     * The params object is passed on as is and nothing is returned; a receiver that is not a
     * PlaceBookingCoordinator fails with ClassCastException.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavouriteParams) {
        (this.receiver as AddressScreenPresenter).goToCreateFavourite(p1)
    }
}
