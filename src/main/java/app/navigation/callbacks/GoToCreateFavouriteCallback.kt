/*
 * Passes each CreateFavourite params object it receives on to goToCreateFavourite of the history
 * coordinator, returning Unit.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.DomainNavigationParams

class GoToCreateFavouriteCallback(private val receiver: HistoryCoordinator) : Function1<DomainNavigationParams.CreateFavourite, Unit> {

	override fun invoke(params: DomainNavigationParams.CreateFavourite) {
		receiver.goToCreateFavourite(params)
	}
}
