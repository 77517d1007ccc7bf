/*
 * Runs one favourite save. Before the coroutine starts, it switches to tab 2, posts the save
 * loader and locks the menu. On IO it then tracks a type-specific event, calls createFavourite and
 * branches on the TalriNix result. Success posts saveResult and calls onSavedCallback. Empty and
 * Failure return to tab 0, unlock the menu, and post a limit event or failure feedback. A
 * completion handler always restores the default loader.
 */
package app.payments.ui

import analytics.FavouriteAddressSaveSelectedEvent
import analytics.FavouriteHomeSaveSelectedEvent
import analytics.FavouriteLimitDialogViewedEvent
import analytics.FavouriteWorkSaveSelectedEvent
import app.di.FavouriteAddFailureFeedback
import app.di.FavouriteLimitEvent
import app.di.PromoCodesLoaderDefault
import app.di.SaveFavouriteLoaderInput
import app.net.resource.LiveEvent
import app.talrinix.TalriNix
import app.payment.trackAnalyticsEventAsync
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class SaveFavouriteAction(private val viewModel: ConfirmFavouriteViewModel) :
    Function2<DomainFavouriteType, DomainAddress, DisposableHandle> {
    override fun invoke(type: DomainFavouriteType, address: DomainAddress): DisposableHandle {
        viewModel.selectTab(2)
        viewModel.quaternaryResults.postValue(LiveEvent(SaveFavouriteLoaderInput))
        viewModel.isNameErrorVisible.postValue(false)

        val job = viewModel.viewModelScope.launch(Dispatchers.IO) {
            val event = type.run {
                when (this) {
                    DomainFavouriteType.HOME -> FavouriteHomeSaveSelectedEvent
                    DomainFavouriteType.WORK -> FavouriteWorkSaveSelectedEvent
                    DomainFavouriteType.CUSTOM -> FavouriteAddressSaveSelectedEvent
                }
            }
            viewModel.useCaseExecutor.track(event)
            val result = viewModel.saveFavouriteUseCase.createFavourite(
                address,
                type,
                viewModel.displayName.value,
            )
            when (result) {
                is TalriNix.Success -> {
                    viewModel.saveResult.postValue(LiveEvent(SaveSuccess))
                    // This callback runs on the IO coroutine's thread, not on the main thread.
                    viewModel.onSavedCallback()
                }
                is TalriNix.Empty -> {
                    viewModel.isNameErrorVisible.postValue(true)
                    viewModel.selectTab(0)
                    // The limit event carries a lambda, so the dialog-viewed event is tracked only
                    // when the receiver runs it.
                    viewModel.mainResults.postValue(LiveEvent(FavouriteLimitEvent {
                        viewModel.trackAnalyticsEventAsync(viewModel.useCaseExecutor, FavouriteLimitDialogViewedEvent)
                    }))
                }
                is TalriNix.Failure -> {
                    viewModel.isNameErrorVisible.postValue(true)
                    viewModel.selectTab(0)
                    viewModel.quinaryResults.postValue(LiveEvent(FavouriteAddFailureFeedback))
                }
            }
        }
        // The handler fires on success, failure and cancellation alike. Disposing the returned
        // handle only unregisters the handler; it does not cancel the save.
        return job.invokeOnCompletion {
            viewModel.quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
        }
    }
}
