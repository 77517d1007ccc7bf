/*
 * Adapts the goToCreateFavourite method of the aliased receiver type into a one-argument function
 * value that callers can pass as a plain callback.
 */
package app.module

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams
import reflection.FunctionReference

// Supertype Function
internal class GoToCreateFavouriteRef(
    receiver: Any?,
) : FunctionReference(1, receiver, AddressScreenPresenter::class.java, "goToCreateFavourite", "goToCreateFavourite(Lcom/belronex/core/domain/model/DomainNavigationParams\$CreateFavourite;)V", 0), Function1<DomainNavigationParams.CreateFavourite, Unit> {
    /**
     * The stored receiver is cast back on every call, which throws ClassCastException if it has
     * another type.
     */
    override fun invoke(p1: DomainNavigationParams.CreateFavourite) = (receiver as AddressScreenPresenter).goToCreateFavourite(p1)
}
