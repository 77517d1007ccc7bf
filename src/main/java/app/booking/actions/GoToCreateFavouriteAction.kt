/*
 * Adapts goToCreateFavourite into a one-argument function, passing the CreateFavourite params
 * unchanged to the instance bound at construction.
 */
package app.booking.actions

import app.booking.navigation.PlaceBookingCoordinator as AddressScreenPresenter
import com.belronex.core.domain.model.DomainNavigationParams

class GoToCreateFavouriteAction(
  presenter: AddressScreenPresenter,
) : Function1<DomainNavigationParams.CreateFavourite, Unit> by presenter::goToCreateFavourite
