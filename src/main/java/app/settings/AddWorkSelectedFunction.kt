/*
 * Handles adding a work favourite: tracks a WORK selection, clears refreshJob and requests
 * create-favourite navigation for WORK; the position is ignored.
 */
package app.settings

import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavouriteType

internal class AddWorkSelectedFunction(private val viewModel: UserSettingsViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.trackFavouriteSelected(DomainFavouriteType.WORK)
        viewModel.refreshJob = null
        viewModel.onSpecialItemClick(DomainNavigationParams.CreateFavouriteParams(DomainFavouriteType.WORK))
    }
}
