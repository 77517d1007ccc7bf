/*
 * Handles the add-custom-favourite action. It logs CreateFavouriteSelectedEvent without waiting,
 * clears refreshJob, and asks onSpecialItemClick for create-favourite navigation of type CUSTOM.
 */
package app.settings

import androidx.lifecycle.viewModelScope
import analytics.CreateFavouriteSelectedEvent
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AddFavouriteSelectedFunction(private val viewModel: UserSettingsViewModel) : () -> Unit {
    override fun invoke() {
        // The event is sent on its own coroutine, so the navigation below runs at once and does
        // not wait for tracking.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.analyticsTracker.track(CreateFavouriteSelectedEvent)
        }
        viewModel.refreshJob = null
        viewModel.onSpecialItemClick(DomainNavigationParams.CreateFavouriteParams(DomainFavouriteType.CUSTOM))
    }
}
