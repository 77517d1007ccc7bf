/*
 * On a tap on the home favourite, tracks a HOME selection and opens the favourite at the tapped
 * position.
 */
package app.settings

import com.belronex.core.domain.model.favourites.DomainFavouriteType

internal class HomeSelectedFunction(private val viewModel: UserSettingsViewModel) : (Int) -> Unit {
    override fun invoke(position: Int) {
        viewModel.trackFavouriteSelected(DomainFavouriteType.HOME)
        viewModel.openFavourite(position)
    }
}
