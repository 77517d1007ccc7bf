/*
 * Deletes the view model's favourite once the user confirms. It needs a loaded favourite and
 * follows the same order as saving: select tab 2, post the delete loader input, track a
 * type-specific confirm event, call the delete use case on the IO dispatcher, then report the
 * result and reset the loader.
 */
package app.favourite.edit

import analytics.FavouriteAddressDeleteConfirmSelectedEvent
import analytics.FavouriteHomeDeleteConfirmSelectedEvent
import analytics.FavouriteWorkDeleteConfirmSelectedEvent
import app.di.DeleteFavouriteLoaderInput
import app.di.FavouriteDeleteFailureEvent
import app.di.PromoCodesLoaderDefault
import app.net.resource.LiveEvent
import app.result2.Status
import androidx.lifecycle.viewModelScope
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.passengerapp.presentation.favourites.presentation.alrevel.AlreVelFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteFavouriteAction(private val fragment: AlreVelFragment) : () -> Unit {
    override fun invoke() {
        // apply makes the view model the receiver, so the unqualified members below belong to the
        // view model.
        fragment.viewModel.apply {
            favourite?.let { favourite ->
                selectTab(2)
                viewModelScope.launch(Dispatchers.IO) {
                    quaternaryResults.postValue(LiveEvent(DeleteFavouriteLoaderInput))

                    // HOME and WORK get their own events; CUSTOM and every other type share the
                    // address event.
                    val event = when(favourite.type){
                        DomainFavouriteType.HOME -> FavouriteHomeDeleteConfirmSelectedEvent
                        DomainFavouriteType.WORK -> FavouriteWorkDeleteConfirmSelectedEvent
                        DomainFavouriteType.CUSTOM -> FavouriteAddressDeleteConfirmSelectedEvent
                        else -> FavouriteAddressDeleteConfirmSelectedEvent
                    }
                    typeUpdater.track(event)
                    // A Status.Loading result posts DeleteSuccess and then calls onDeleted. An
                    // error selects tab 0 and posts a failure event to mainResults.
                    when (deleteUseCase.deleteFavourite(favourite)) {
                        is Status.Loading -> {
                            resultEvent.postValue(LiveEvent(DeleteSuccess))
                            this@apply.onDeleted()
                        }
                        is Status.ErrorStatus -> {
                            selectTab(0)
                            mainResults.postValue(LiveEvent(FavouriteDeleteFailureEvent))
                        }
                    }
                }.invokeOnCompletion {
                    // Resets the loader whether the coroutine finished normally, failed or was
                    // cancelled.
                    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                }
            }
        }
    }
}
