/*
 * Holds the edit state for one favourite and runs its save flow. The favourite field must be set
 * before the save action does anything. Name edits reach it through updateName, while formState
 * mirrors the text field. The save menu item built by createSaveMenuItem disables itself and
 * tracks an analytics event. It then calls the update use case on the IO dispatcher. Afterwards it
 * either reports through resultEvent and onSaved, or re-enables itself and posts a failure event.
 * Dismissal, address selection and deletion results are handed to the constructor callbacks.
 */
package app.favourite.edit

import android.app.Application
import analytics.FavouriteAddressSaveSelectedEvent2
import analytics.FavouriteEditViewedEvent
import analytics.FavouriteHomeSaveSelectedEvent2
import analytics.FavouriteWorkSaveSelectedEvent2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.FavouriteSaveFailureEvent
import app.di.PromoCodesLoaderDefault
import app.di.SaveFavouriteLoaderInput
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.result2.Status
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import alrevel.AlreVelUseCase
import favourites.DeleteFavouriteUseCase
import app.talrinix.TalriNix
import app.toolbar.ToolbarAction as MenuItemModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.validation.NameValidator

class AlreVelViewModel(
    application: Application,
    val onDismiss: () -> Unit,
    val onSaved: () -> Unit,
    val onDeleted: () -> Unit,
    val onAddressSelected: (type: DomainFavouriteType?) -> Unit,
    val updateUseCase: AlreVelUseCase,
    val deleteUseCase: DeleteFavouriteUseCase,
    val nameValidator: NameValidator,
    val typeUpdater: TrackAnalyticsEventUseCase,
) : TabViewModel(application) {
    /** Model of the fragment. */
    var favourite: DomainFavourite? = null

    /** Observable elements to trigger. */
    val screenState: MutableLiveData<ToolbarModel?> = MutableLiveData()
    val uiEvents: MutableLiveData<PrimaryButtonModel> = MutableLiveData()

    /** input field state. */
    val formState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    /**
     * A second form state kept apart from formState; updateName never writes to it.
     */
    val initialFormState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())

    /** Observable LiveEvent for different Events we might need to bubble up to the fragment to handle. */
    var resultEvent: MutableLiveData<LiveEvent<TalriNix>> = MutableLiveData()

    /** Observable LiveEvent for Delete Confirmation. */
    var deleteConfirmEvent: MutableLiveData<LiveEvent<DeleteConfirmation>> = MutableLiveData()

    override fun onStart() {
        onDismiss()
    }

    /**
     * Tracks the viewed event in a coroutine on the IO dispatcher, so refresh itself returns at
     * once.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            typeUpdater.track(FavouriteEditViewedEvent)
        }
    }

    /** Handled new button in toolbar to call for saving the favourite. */
    fun createSaveMenuItem(isEnabled: Boolean = true): MenuItemModel = MenuItemModel(
        title = getStringFromApplication(R.string.generic_menu_save),
        enabled = isEnabled,
        action = {
            favourite?.let { favourite ->
                selectTab(2)
                // disable the save menu item while saving
                screenState.postValue(screenState.value?.copy(toolbarAction = createSaveMenuItem(false)))
                // Reached only when favourite is non-null. If screenState holds no model, the copy
                // posted above is null, so null is posted.
                viewModelScope.launch(Dispatchers.IO) {
                    // Posts the loader input first, so the loading signal comes before the
                    // analytics and use case calls.
                    quaternaryResults.postValue(LiveEvent(SaveFavouriteLoaderInput))
                    // Maps the type to a save event. CUSTOM and any other value give the address
                    // event, while a WORK favourite tracks FavouriteWorkSaveSelectedEvent2.
                    val event = when(favourite.type){
                        DomainFavouriteType.HOME -> FavouriteHomeSaveSelectedEvent2
                        DomainFavouriteType.WORK -> FavouriteWorkSaveSelectedEvent2
                        DomainFavouriteType.CUSTOM -> FavouriteAddressSaveSelectedEvent2
                        else -> FavouriteAddressSaveSelectedEvent2
                    }
                    typeUpdater.track(event)
                    // Only Status.Loading and Status.ErrorStatus are handled. The Loading branch
                    // posts SaveSuccess first and then calls onSaved.
                    when (updateUseCase.alreVel(favourite)) {
                        is Status.Loading -> {
                            resultEvent.postValue(LiveEvent(SaveSuccess))
                            this@AlreVelViewModel.onSaved()
                        }
                        is Status.ErrorStatus -> {
                            // re-enable the save menu item
                            screenState.postValue(screenState.value?.copy(toolbarAction = createSaveMenuItem()))
                            // On error the save item is rebuilt enabled, tab 0 is selected and a
                            // failure event goes to mainResults.
                            selectTab(0)
                            mainResults.postValue(LiveEvent(FavouriteSaveFailureEvent))
                        }
                    }
                }.invokeOnCompletion {
                    // Runs on any completion, including an error or cancellation, so the loader is
                    // reset to its default after every save attempt.
                    quaternaryResults.postValue(LiveEvent(PromoCodesLoaderDefault))
                }
            }
        }
    )

    /** Handle the name update by updating the local instance of the favourite model. */
    fun updateName(name: String?) {
        // A null name leaves favourite untouched, yet the form value is still set to null. With no
        // favourite loaded, only the form changes.
        name?.let{
            favourite?.name = name
        }
        // Clearing errorText here means that a name set through this method hides any earlier
        // validation error.
        formState.value = formState.value.copy(value = name, errorText = null)
    }

}
