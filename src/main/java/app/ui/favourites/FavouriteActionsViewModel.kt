/*
 * Supplies the edit and delete entries of an action dialog for one favourite. Each click first
 * sends an analytics event chosen by the favourite's type: HOME, WORK or CUSTOM. Edit passes the
 * favourite to onEditRequested and dismisses. Delete posts a confirmation event, and its callback,
 * onDeleteConfirmation, runs the deletion on the IO dispatcher while a loader shows. A generic
 * error dialog appears on an error status. Once the job ends, Ready is emitted on actions and the
 * dialog is dismissed.
 */
package app.ui.favourites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.DeleteFavouriteConfirmationEvent
import app.di.GenericErrorDialogEvent
import app.di.PromoCodesLoaderDefault
import app.di.DeleteFavouriteLoaderInput
import app.net.resource.LiveEvent
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Status
import app.toolbar.ListItemActionModel
import app.cell.CellActionModel
import analytics2.FavouriteAddressDeleteConfirmSelectedPickupDestination
import analytics2.FavouriteAddressDeleteSelectedPickupDestination
import analytics2.FavouriteAddressEditSelectedPickupDestination
import analytics2.FavouriteHomeDeleteConfirmSelectedPickupDestination
import analytics2.FavouriteHomeDeleteSelectedPickupDestination
import analytics2.FavouriteHomeEditSelectedPickupDestination
import analytics2.FavouriteWorkDeleteConfirmSelectedPickupDestination
import analytics2.FavouriteWorkDeleteSelectedPickupDestination
import analytics2.FavouriteWorkEditSelectedPickupDestination
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.vip.taxi.R
import favourites.DeleteFavouriteUseCase
import com.belronex.core.domain.model.DomainNavigationParams
import app.dialog2.DialogViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FavouriteActionsViewModel(
    application: Application,
    onDismiss: () -> Unit,
    private val onEditRequested: (DomainNavigationParams.AlreVel) -> Unit,
    private val favouriteRepository: DeleteFavouriteUseCase,
    private val tracker: TrackAnalyticsEventUseCase,
) : DialogViewModel(application, onDismiss) {
    /**
     * Must be set before an action is clicked. While it is null, no event is tracked and edit and
     * deletion do nothing, but the delete confirmation is still shown.
     */
    var selectedFavourite: DomainFavourite? = null

    private val editAction: ListItemActionModel
    private val deleteAction: ListItemActionModel

    /**
     * Receives Ready each time a deletion job finishes.
     */
    val actions: MutableLiveData<LiveEvent<FavouriteActionsState>> = MutableLiveData()

    /**
     * Labels come from string resources, and each onClick is a bound reference to a private
     * handler.
     */
    init {
        editAction = ListItemActionModel(
            label = getStringFromApplication(R.string.edit_label),
            onClick = ::onAlreVel,
            cellActionModel = CellActionModel(icon = R.drawable.ic_edit),
            index = 1
        )
        deleteAction = ListItemActionModel(
            label = getStringFromApplication(R.string.delete_label),
            onClick = ::onDeleteFavourite,
            cellActionModel = CellActionModel(icon = R.drawable.ic_trash),
            index = 2
        )
    }

    /**
     * The list is built once in init and always returned in the order edit, then delete.
     */
    override fun loadItems(): List<ListItemActionModel> =
        listOf(editAction, deleteAction)

    private fun onDeleteFavourite() {
        // The else branch also catches a null selection, which gives null and skips tracking.
        when (selectedFavourite?.type) {
            DomainFavouriteType.HOME ->
                FavouriteHomeDeleteSelectedPickupDestination

            DomainFavouriteType.WORK ->
                FavouriteWorkDeleteSelectedPickupDestination

            DomainFavouriteType.CUSTOM ->
                FavouriteAddressDeleteSelectedPickupDestination

            else -> null
        }?.let { event ->
            trackAnalyticsEventAsync(tracker, event)
        }
        // Nothing is deleted here. The actual deletion only starts when the confirmation event
        // invokes onDeleteConfirmation.
        events.postValue(LiveEvent(DeleteFavouriteConfirmationEvent(::onDeleteConfirmation)))
    }

    private fun onAlreVel() {
        when (selectedFavourite?.type) {
            DomainFavouriteType.HOME -> FavouriteHomeEditSelectedPickupDestination
            DomainFavouriteType.WORK -> FavouriteWorkEditSelectedPickupDestination
            DomainFavouriteType.CUSTOM -> FavouriteAddressEditSelectedPickupDestination
            else -> null
        }?.let { event ->
            trackAnalyticsEventAsync(tracker, event)
        }
        // onDismiss runs only after the edit callback and only when a favourite is selected.
        selectedFavourite?.let { safeFavourite ->
            onEditRequested(DomainNavigationParams.AlreVel(safeFavourite))
            onDismiss()
        }
    }

    private fun onDeleteConfirmation() {
        when (selectedFavourite?.type) {
            DomainFavouriteType.HOME ->
                FavouriteHomeDeleteConfirmSelectedPickupDestination

            DomainFavouriteType.WORK ->
                FavouriteWorkDeleteConfirmSelectedPickupDestination

            DomainFavouriteType.CUSTOM ->
                FavouriteAddressDeleteConfirmSelectedPickupDestination

            else ->
                null
        }?.let { event ->
            trackAnalyticsEventAsync(tracker, event)
        }
        // let returns the launched Job, so invokeOnCompletion is attached only when a favourite
        // was selected.
        selectedFavourite?.let { safeFavourite ->
            loaderEvents.postValue(LiveEvent(DeleteFavouriteLoaderInput))
            // The delete call runs off the main thread. postValue is used for every LiveData
            // update because it can be called from a background thread.
            viewModelScope.launch(Dispatchers.IO) {
                val status = favouriteRepository.deleteFavourite(safeFavourite)
                // Loading is ignored and success posts nothing. Only an ErrorStatus results
                // triggers the error dialog.
                when (status) {
                    !is Status.Loading -> {
                        if (status is Status.ErrorStatus) {
                            dialogEvents.postValue(LiveEvent(GenericErrorDialogEvent()))
                        }
                    }
                    else -> Unit
                }
            }
        }?.invokeOnCompletion {
            // The completion handler runs whether the job succeeds, fails or is cancelled. It
            // replaces the loader input posted before the launch.
            loaderEvents.postValue(LiveEvent(PromoCodesLoaderDefault))
            actions.postValue(LiveEvent(FavouriteActionsState.Ready))
            onDismiss()
        }
    }
}
