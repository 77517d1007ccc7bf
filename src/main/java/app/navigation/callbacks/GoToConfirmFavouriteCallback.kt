/*
 * Hands a favourite type and an address straight to goToConfirmFavourite on the manage-favourites
 * navigator, keeping the argument order p1 then p2.
 */
package app.navigation.callbacks

import app.favourites4.ManageFavouritesNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToConfirmFavouriteCallback(private val receiver: ManageFavouritesNavigator) :
	Function2<DomainFavouriteType, DomainAddress, Unit> {

	override operator fun invoke(p1: DomainFavouriteType, p2: DomainAddress) {
		receiver.goToConfirmFavourite(p1, p2)
	}
}
