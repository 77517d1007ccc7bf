/*
 * Single-argument function value that forwards the CreateFavourite navigation params to the
 * history coordinator's goToCreateFavourite.
 */
package app.navigation.callbacks

import app.history.navigation.HistoryCoordinator
import com.belronex.core.domain.model.DomainNavigationParams

class GoToCreateFavouriteAction(private val receiver: HistoryCoordinator) : Function1<DomainNavigationParams.CreateFavourite, Unit> {

	override fun invoke(params: DomainNavigationParams.CreateFavourite) {
		receiver.goToCreateFavourite(params)
	}
}
