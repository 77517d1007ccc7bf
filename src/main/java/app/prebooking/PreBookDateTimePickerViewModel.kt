/*
 * Specialises DateViewModel for picking a pre-booking date and time: every formatter, use case and
 * callback goes to the base unchanged, while this class adds title and subtitle text and turns
 * refresh into a viewed event. The router is kept only here and is not given to the base.
 */
package app.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import analytics2.PrebookDatetimeViewedBookingEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.date.DateViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.format.DateFormatter
import fetchdate.FetchDateUseCase
import maxdate.MaxDateUseCase
import savedate.SaveDateUseCase
import com.vip.taxi.R
import java.time.ZonedDateTime

class PreBookDateTimePickerViewModel(
        application: Application,
        dateFormatter: DateFormatter,
        timeFormatter: DateFormatter,
        saveDateUseCase: suspend (ZonedDateTime?, ZonedDateTime?) -> Result<ZonedDateTime?>,
        maxDateUseCase: suspend (ZonedDateTime?) -> Result<ZonedDateTime?>,
        bookingRequestRepository: FetchDateUseCase,
        dateIntervalChooser: MaxDateUseCase,
        timeIntervalChooser: SaveDateUseCase,
        val router: TrackAnalyticsEventUseCase,
        onSaveSucceeded: () -> Unit,
        onDismiss: () -> Unit
) : DateViewModel(
        application,
        dateFormatter,
        timeFormatter,
        saveDateUseCase,
        maxDateUseCase,
        bookingRequestRepository,
        dateIntervalChooser,
        timeIntervalChooser,
        onSaveSucceeded,
        onDismiss
) {

    /**
     * title and subtitle are set only after the DateViewModel constructor has finished, so
     * getDateLabel or getTimeLabel called during base construction would return null.
     */
    val title: MutableLiveData<String> = MutableLiveData()
    val subtitle: MutableLiveData<String> = MutableLiveData()

    /**
     * The date label and subtitle are one LiveData object, and the time label and title another,
     * so a value written through either name is seen through both.
     */
    override fun getDateLabel(): MutableLiveData<String> = subtitle

    override fun getTimeLabel(): MutableLiveData<String> = title

    /**
     * Assigning value uses setValue, which LiveData allows only on the main thread, so this view
     * model must be built there; both texts are readable once construction ends.
     */
    init {
        title.value = getStringFromApplication(R.string.preBookDateTimePicker_screen_title_preBookTrip)
        subtitle.value = getStringFromApplication(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }

    /**
     * The base refresh body is not run; each call only records PrebookDatetimeViewedBookingEvent.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(router, PrebookDatetimeViewedBookingEvent)
    }
}
