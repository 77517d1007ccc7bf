/*
 * Binds goToCreateFavourite on one PlaceBookingCoordinator, known here by the alias
 * AddressScreenPresenter, as a (CreateFavourite) -> Unit value with the same target and signature
 * as AddressGoToCreateFavouriteRef.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

internal class AddressGoToCreateFavouriteRef2(receiver: Any?) : FunctionReference(
    1,
    receiver,
    AddressScreenPresenter::class.java,
    "goToCreateFavourite",
    "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V",
    0
), (DomainNavigationParams.CreateFavourite) -> Unit {

    /**
     * The cast fails when this is called, not when the reference is built, if the receiver has the
     * wrong type.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) {
        (receiver as AddressScreenPresenter).goToCreateFavourite(p1)
    }
}
