/*
 * Runs the delivery form's date sheet on top of DateViewModel, which picks, limits and saves the
 * date through the pickers and use cases passed in. This subclass only supplies the two header
 * texts and records an analytics event on refresh.
 */
package app.pickup.drivers

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics2.PrebookDatetimeViewedDeliveryFormEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.date.DateViewModel
import app.format.DateFormatter
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import com.vip.taxi.R
import fetchdate.FetchDateUseCase
import maxdate.MaxDateUseCase
import savedate.SaveDateUseCase
import java.time.ZonedDateTime

/**
 * The delivery form's date sheet (DeliveryDateBottomSheetFragment): the pre-booking picker with the
 * delivery form's viewed event. A saved date goes back to the form through onDateSelected.
 */
class PickupDriversViewModel(
    application: Application,
    dateFormatter: DateFormatter,
    timeFormatter: DateFormatter,
    datePicker: suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?>,
    timePicker: suspend (ZonedDateTime?) -> Result<ZonedDateTime?>,
    fetchDateUseCase: FetchDateUseCase,
    maxDateUseCase: MaxDateUseCase,
    saveDateUseCase: SaveDateUseCase,
    private val analytics: TrackAnalyticsEventUseCase,
    onDateSelected: () -> Unit,
    onDismiss: () -> Unit
) : DateViewModel(
    application,
    dateFormatter,
    timeFormatter,
    datePicker,
    timePicker,
    fetchDateUseCase,
    maxDateUseCase,
    saveDateUseCase,
    onDateSelected,
    onDismiss
) {

    /**
     * Both header texts are filled once in init and never changed in this class.
     */
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()

    /**
     * Whatever the base class posts as its date label goes into subtitle, and its time label goes
     * into title.
     */
    override fun getDateLabel(): MutableLiveData<String> = subtitle

    override fun getTimeLabel(): MutableLiveData<String> = title

    /**
     * The texts are read from the application's string resources when the model is built.
     */
    init {
        title.value = getStringFromApplication(R.string.preBookDateTimePicker_screen_title_preBookTrip)
        subtitle.value = getStringFromApplication(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }

    /** Only records that the delivery form's date picker was viewed. */
    override fun refresh() {
        // The event goes through the analytics use case without waiting, so each refresh records
        // one more viewed event and returns at once.
        trackAnalyticsEventAsync(analytics, PrebookDatetimeViewedDeliveryFormEvent)
    }
}
