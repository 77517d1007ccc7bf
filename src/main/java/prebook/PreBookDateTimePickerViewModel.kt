/*
 * A view model for choosing a pre-booking date and time. It leaves bounds lookups, booking and
 * navigation to DateViewModel and adds only fixed labels and a viewed analytics event. The two
 * labels are private MutableLiveData exposed through getter overrides, so the parent and observers
 * read the same instances that init fills.
 */
package prebook

import analytics2.PrebookDatetimeViewedBookingEvent
import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.date.DateViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import com.vip.taxi.R
import app.format.DateFormatter
import java.time.ZonedDateTime
import navigation.GotoBookingDropOffUseCase
import schedule.PreBookFetchScheduledDateUseCase
import timeselection.BookSelectedTimeUseCase

internal class PreBookDateTimePickerViewModel(
        application: Application,
        dateFormatter: DateFormatter,
        timeFormatter: DateFormatter,
        getMinDateTime: suspend (ZonedDateTime, ZonedDateTime) -> Result<ZonedDateTime>,
        getMaxDateTime: suspend (ZonedDateTime) -> Result<ZonedDateTime>,
        bookSelectedTime: BookSelectedTimeUseCase,
        prebookFetchScheduledDate: PreBookFetchScheduledDateUseCase,
        gotoBookingPretrip: GotoBookingDropOffUseCase,
        private val analyticsUseCase: TrackAnalyticsEventUseCase,
        onDateSelected: () -> Unit,
        onDismiss: () -> Unit
) : DateViewModel(
        application,
        dateFormatter,
        timeFormatter,
        getMinDateTime,
        getMaxDateTime,
        bookSelectedTime,
        prebookFetchScheduledDate,
        gotoBookingPretrip,
        onDateSelected,
        onDismiss,
) {

    private val _dateLabel = MutableLiveData<String>()

    override val dateLabel: MutableLiveData<String> get() = _dateLabel

    private val _timeLabel = MutableLiveData<String>()

    override val timeLabel: MutableLiveData<String> get() = _timeLabel


    /**
     * setValue stores the text at once, so both labels already hold the screen's title and
     * subtitle before any observer attaches. LiveData's setValue must run on the main thread, so
     * construction has to happen there.
     */
    init {
        _dateLabel.setValue(getStringFromApplication(R.string.preBookDateTimePicker_screen_title_preBookTrip))
        _timeLabel.setValue(getStringFromApplication(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip))
    }

    /**
     * Does not call super.refresh, so the parent's refresh logic is skipped here. Only the viewed
     * event is sent, without waiting for it.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(analyticsUseCase, PrebookDatetimeViewedBookingEvent)
    }
}
