/*
 * Runs the pickup address screen in two modes: PICKUP shows a summary backed by pickupViewModel,
 * and ADDRESS shows full address entry backed by bookingManager. The mode field is the source of
 * truth. showSummary and showFullAddress change it and post it through modeData and
 * contentLayoutData. load must be called first, because it hooks bookingManager's onComplete and
 * starts the collectors that mirror the address fields into Compose state.
 */
package app.pickupaddress

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.toolbar.AddressInputFieldModel
import app.toolbar.InputFieldModel
import app.toolbar.PickupSearchItemButtonModel
import app.toolbar.ToolbarModel
import analytics2.SetDestinationSelectedPickup
import analytics2.SetPickupSelectedPickup
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.R
import address.AddressViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import pickup.PickupViewModel2 as PickupViewModel

class PickupAddressViewModel(application: Application,
                             val pickupViewModel: PickupViewModel,
                             val bookingManager: AddressViewModel,
                             val analytics: TrackAnalyticsEventUseCase) : TabViewModel(application) {
    enum class PickupMode { PICKUP, ADDRESS }
    enum class ContentLayout { SUMMARY, FULL }

    /**
     * Field to focus when the next layout change enters ADDRESS mode. It is set by
     * onDestinationSelected, and cleared by setContentLayoutMode, showSummary and requestDismiss.
     */
    var pendingFocusedField: AddressFieldType? = null
    var mode: PickupMode = PickupMode.PICKUP
        private set
    /**
     * The step number is read from mode only when bookingManager emits a new toolbar model, so a
     * mode change by itself does not re-emit.
     */
    val summaryState: LiveData<ToolbarModel> = bookingManager.toolbarState.map { it.copy(stepNumber = getStepNumber()) }
    val modeData = MutableLiveData<PickupMode>()
    val contentLayoutData = MutableLiveData<ContentLayout>()
    val closeEvents = MutableLiveData<LiveEvent<CloseSignal>>()
    val navigationEvents = MutableLiveData<LiveEvent<ReturnToSummary>>()
    val destinationState = MutableLiveData<PickupSearchItemButtonModel>()

    val isAddressMode: LiveData<Boolean> = modeData.map { it == PickupMode.ADDRESS }

    val pickupUiState = mutableStateOf(AddressInputFieldModel(InputFieldModel()))
    val destinationUiState = mutableStateOf(AddressInputFieldModel(InputFieldModel()))

    fun getStepNumber() = when (mode) {
        PickupMode.PICKUP -> {
            1
        }

        PickupMode.ADDRESS -> {
            2
        }
    }

    /**
     * Starts in summary mode and clears bookingManager's selection before the completion callback
     * and the field collectors are attached.
     */
    override fun load() {
        showSummary()

        destinationState.postValue(PickupSearchItemButtonModel(
            getStringFromApplication(R.string.pickup_screen_label_anonymousEnterDestination),
            this::onDestinationSelected
        ))

        pickupViewModel.load()
        bookingManager.resetSelection()

        // showSummary is sent to the main dispatcher whichever thread invokes onComplete.
        bookingManager.onComplete = {
            viewModelScope.launch(Dispatchers.Main) { showSummary() }
        }

        // snapshotFlow emits on each pickupField change, and the copy keeps focus only in ADDRESS
        // mode. For example, a focused field shown while in PICKUP appears unfocused, and
        // switching mode alone does not recompute it.
        snapshotFlow {
            bookingManager.pickupField.value
        }.onEach {
            pickupUiState.value = bookingManager.pickupField.value.copy(
                inputFieldModel = bookingManager.pickupField.value.inputFieldModel.copy(
                    isFocused = bookingManager.pickupField.value.inputFieldModel.isFocused && mode == PickupMode.ADDRESS
                )
            )
        }.launchIn(viewModelScope)
        snapshotFlow {
            bookingManager.destinationField.value
        }.onEach {
            destinationUiState.value = bookingManager.destinationField.value.copy(
                inputFieldModel = bookingManager.destinationField.value.inputFieldModel.copy(
                    isFocused = bookingManager.destinationField.value.inputFieldModel.isFocused && mode == PickupMode.ADDRESS
                )
            )
        }.launchIn(viewModelScope)
    }

    /**
     * Switches the layout and then syncs bookingManager. Going from PICKUP to ADDRESS calls
     * setupFields with the pending field, and going from ADDRESS to PICKUP calls requestDismiss.
     * Staying in ADDRESS calls setupFields again only if a field is pending.
     */
    fun setContentLayoutMode(contentLayoutMode: ContentLayoutMode) {
        // Captured before showSummary or showFullAddress overwrite mode.
        val oldMode = this.mode
        // Only the second layout mode shows the full address view; every other one shows the summary.
        when (contentLayoutMode.ordinal) {
            0 -> showSummary()
            1 -> showFullAddress()
            else -> showSummary()
        }
        if (oldMode != this.mode) {
            if (oldMode == PickupMode.ADDRESS) {
                bookingManager.requestDismiss()
            } else {
                bookingManager.setupFields(pendingFocusedField)
            }
        } else if (oldMode == PickupMode.ADDRESS) {
            pendingFocusedField?.let { bookingManager.setupFields(it) }
        }
        // Cleared on every path, so a pending field is applied at most once.
        pendingFocusedField = null
    }

    /**
     * Marks DESTINATION for focus, tracks the event, and notifies pickupViewModel. It then
     * switches to ADDRESS and posts a close event.
     */
    fun onDestinationSelected() {
        pendingFocusedField = AddressFieldType.DESTINATION
        pickupViewModel.trackAnalyticsEventAsync(
            pickupViewModel.messageHandler,
            SetDestinationSelectedPickup
        )
        // Runs on Dispatchers.IO in pickupViewModel's own scope, so it is tied to that view
        // model's lifetime, not this one's.
        pickupViewModel.viewModelScope.launch(Dispatchers.IO) {
            pickupViewModel.onDestinationSelected()
        }
        showFullAddress()
        closeEvents.postValue(LiveEvent(CloseSignal))
    }

    fun onPickupAddressSelectionMarkerClicked() {
        viewModelScope.launch {
            analytics.track(SetPickupSelectedPickup)
        }
    }

    /**
     * Does nothing when already in ADDRESS, so repeated calls do not reset bookingManager's
     * selection.
     */
    fun showFullAddress() {
        if (mode != PickupMode.ADDRESS) {
            mode = PickupMode.ADDRESS
            bookingManager.resetSelection()
            modeData.postValue(mode)
            contentLayoutData.postValue(ContentLayout.FULL)
        }
    }

    /**
     * Always runs, even when already in PICKUP, so it refreshes favourites and re-posts the mode
     * every time.
     */
    fun showSummary() {
        pendingFocusedField = null
        mode = PickupMode.PICKUP
        pickupViewModel.refreshFavourites()
        modeData.postValue(mode)
        contentLayoutData.postValue(ContentLayout.SUMMARY)
    }

    override fun refresh() {
        when (mode) {
            PickupMode.PICKUP -> pickupViewModel.refresh()
            PickupMode.ADDRESS -> bookingManager.refresh()
        }
    }

    /**
     * In PICKUP, the dismiss goes to pickupViewModel. In ADDRESS, it returns to the summary,
     * dismisses bookingManager and posts ReturnToSummary instead.
     */
    override fun requestDismiss() {
        pendingFocusedField = null
        when (mode) {
            PickupMode.PICKUP -> pickupViewModel.requestDismiss()
            PickupMode.ADDRESS -> {
                showSummary()
                bookingManager.requestDismiss()
                navigationEvents.postValue(LiveEvent(ReturnToSummary))
            }
        }
    }
}
