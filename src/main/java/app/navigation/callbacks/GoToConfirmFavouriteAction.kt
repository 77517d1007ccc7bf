/*
 * Two-argument function value that passes the favourite type and the address, in that order and
 * unchanged, to goToConfirmFavourite on the add-favourite navigator.
 */
package app.navigation.callbacks

import app.favourites4.AddFavouriteNavigator
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

class GoToConfirmFavouriteAction(private val receiver: AddFavouriteNavigator) :
	Function2<DomainFavouriteType, DomainAddress, Unit> {

	override operator fun invoke(p1: DomainFavouriteType, p2: DomainAddress) {
		receiver.goToConfirmFavourite(p1, p2)
	}
}
