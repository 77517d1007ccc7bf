/*
 * Forwards each favourite it is called with to goToFavouriteActions on the history coordinator,
 * returning Unit.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsCallback(private val receiver: HistoryCoordinator) : Function1<DomainFavourite, Unit> {

	override fun invoke(favourite: DomainFavourite) {
		receiver.goToFavouriteActions(favourite)
	}
}
