/*
 * Binds a PlaceBookingCoordinator (alias AddressScreenPresenter) so its goToCreateFavourite fits a
 * (CreateFavourite) -> Unit; arity 1 is that argument.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

class GoToCreateFavouriteParamsFunction(receiver: Any?) :
    FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToCreateFavourite",
        "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0),
    (DomainNavigationParams.CreateFavourite) -> Unit {
    /**
     * Forwards p1 unchanged and runs synchronously; a null or foreign receiver makes the cast
     * throw before navigation happens.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) =
        (receiver as AddressScreenPresenter).goToCreateFavourite(p1)
}
