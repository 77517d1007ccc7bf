/*
 * Handles adding a home favourite: tracks a HOME selection, clears refreshJob and requests
 * create-favourite navigation for HOME; the position is ignored.
 */
package app.settings

import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavouriteType

internal class AddHomeSelectedFunction(private val viewModel: UserSettingsViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.trackFavouriteSelected(DomainFavouriteType.HOME)
        viewModel.refreshJob = null
        viewModel.onSpecialItemClick(DomainNavigationParams.CreateFavouriteParams(DomainFavouriteType.HOME))
    }
}
