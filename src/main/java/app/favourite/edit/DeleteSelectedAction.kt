/*
 * Tracks that delete was chosen and asks the screen to show a delete confirmation.
 */
package app.favourite.edit

import analytics.FavouriteAddressDeleteSelectedEvent
import analytics.FavouriteHomeDeleteSelectedEvent
import analytics.FavouriteWorkDeleteSelectedEvent
import androidx.lifecycle.viewModelScope
import app.net.resource.LiveEvent
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteSelectedAction(private val viewModel: AlreVelViewModel): () -> Unit {
    override fun invoke() {
        // The confirmation is posted straight after the launch, without waiting for the analytics
        // call to finish.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // With no favourite loaded the type is null, which falls through to the address event.
            val event = when(viewModel.favourite?.type){
                DomainFavouriteType.HOME -> FavouriteHomeDeleteSelectedEvent
                DomainFavouriteType.WORK -> FavouriteWorkDeleteSelectedEvent
                DomainFavouriteType.CUSTOM -> FavouriteAddressDeleteSelectedEvent
                else -> FavouriteAddressDeleteSelectedEvent
            }
            viewModel.typeUpdater.track(event)
        }
        viewModel.deleteConfirmEvent.postValue(LiveEvent(DeleteConfirmation))
    }
}
