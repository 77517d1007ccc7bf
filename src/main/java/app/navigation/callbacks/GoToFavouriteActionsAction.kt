/*
 * Single-argument function value that hands the given favourite to the history coordinator's
 * goToFavouriteActions and returns Unit.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.favourites.DomainFavourite

class GoToFavouriteActionsAction(private val receiver: HistoryCoordinator) : Function1<DomainFavourite, Unit> {

	override fun invoke(favourite: DomainFavourite) {
		receiver.goToFavouriteActions(favourite)
	}
}
