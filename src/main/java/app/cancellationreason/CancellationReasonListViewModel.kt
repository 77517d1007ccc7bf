/*
 * Loads cancellation reasons from a ReasonProvider and exposes them as selectable items, with the
 * chosen type kept in the view model. load fetches on Dispatchers.IO and posts the list when that
 * job ends. Selecting an item stores its type and reposts the list so the selection flags update.
 * state derives the primary button model from each posted list through StateMapper. Subclasses
 * supply submitReason, and dismissal runs the injected suspend handler on IO.
 */
package app.cancellationreason

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import booking.cancellation.CancellationReasonType
import booking.cancellation.DomainCancellationReason
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.reasons.ReasonProvider
import app.result2.Result
import app.selection.SelectableItem
import app.toolbar.PrimaryButtonModel
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class CancellationReasonListViewModel(
        application: Application,
        private val repository: ReasonProvider,
        val onSubmitted: () -> Unit,
        private val dismissHandler: suspend () -> Unit
): TabViewModel(application) {

    /**
     * Stays null until a fetch succeeds, and postItems posts an empty list while it is null.
     */
    private var options: List<DomainCancellationReason>? = null

    val itemsData = MutableLiveData<List<SelectableItem<CancellationReasonType>>>()
    var selectedReason: CancellationReasonType? = null
        private set

    val state: LiveData<PrimaryButtonModel> = itemsData.map(StateMapper(this))

    override fun load() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchItems()
        }.invokeOnCompletion {
            postItems()
        }
    }

    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            dismissHandler()
        }
    }

    abstract suspend fun submitReason(reason: DomainCancellationReason)

    private suspend fun fetchItems() {
        val result = repository.getReasons()
        // A failed request keeps the previously loaded options.
        if (result is Result.SuccessResult) {
            options = result.data
        }
    }

    private fun onCancellationReasonSelected(type: CancellationReasonType) {
        selectedReason = type
        postItems()
    }

    private fun postItems() {
        // postValue is used because this runs from a completion handler off the main thread. For
        // example, with options WAIT_TIME and OTHER and OTHER selected, two items are posted and
        // only the second is marked selected.
        itemsData.postValue(options?.map { reason ->
            val text = when (reason.cancellationReasonType) {
                CancellationReasonType.WAIT_TIME ->
                    getStringFromApplication(R.string.cancellation_option_wait_time_text)
                CancellationReasonType.BOOKING_CHANGE ->
                    getStringFromApplication(R.string.cancellation_option_booking_update_text)
                CancellationReasonType.ALTERNATIVE_OPTION ->
                    getStringFromApplication(R.string.cancellation_option_alternative_option_text)
                CancellationReasonType.OTHER ->
                    getStringFromApplication(R.string.cancellation_option_other_text)
            }
            SelectableItem(reason.cancellationReasonType,
                    text, {
                // Each item's callback feeds back into selection, which rebuilds and reposts the
                // whole list.
                onCancellationReasonSelected(it)
            }, isSelected = reason.cancellationReasonType == selectedReason)
        } ?: emptyList())
    }
}
