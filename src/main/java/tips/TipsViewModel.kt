package tips

import amount.AmountPayload
import androidx.lifecycle.MutableLiveData
import app.booking.remote.BookingRemoteSource
import app.result2.Result
import app.net.resource.LiveEvent as Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import response.ApiResponse
import tip.usecase.FetchTipValuesUseCase
import tipevents.TipEvent

/**
 * The tip options of the current ride: the presets of the ride's tip type, the ride's own tip
 * marked selected. [label] writes an option's text.
 */
class TipsViewModel(
    private val bookingSource: BookingRemoteSource,
    private val fetchTipValuesUseCase: FetchTipValuesUseCase,
    private val label: (AmountPayload) -> String,
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO),
) {
    val tipOptions = MutableLiveData<List<TipSelection>>()

    val tipEvents = MutableLiveData<Event<TipEvent>>()

    /** Reloads the options; a failed load leaves the last ones. */
    fun refresh() {
        scope.launch {
            val rideTip = when (val response = bookingSource.getCurrentBooking()) {
                is ApiResponse.ApiBooking -> response.booking.tip
                is ApiResponse.BookingTipPending -> response.booking.tip
                is ApiResponse.BookingTipNotFound -> null
            }
            val presets = fetchTipValuesUseCase.fetchTips()
            if (presets is Result.SuccessResult) {
                // The ride's tip also carries its worth in money (currencyAmount), which a preset lacks: the
                // two match on type and amount.
                tipOptions.postValue(presets.data.map {
                    TipSelection(it, label(it), it.amount.type == rideTip?.amount?.type && it.amount.amountAsType == rideTip.amount.amountAsType)
                })
            }
        }
    }
}
