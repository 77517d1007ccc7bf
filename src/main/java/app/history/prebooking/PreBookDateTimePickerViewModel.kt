/*
 * Configures the shared date and time picker for prebooking a trip. It forwards the formatters,
 * fetch functions, use cases and callbacks to DateViewModel and supplies prebook-specific title
 * and subtitle text. It also tracks a view event on each refresh.
 */
package app.history.prebooking

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import analytics.PrebookDatetimeViewedEvent
import app.booking.date.DateViewModel
import com.vip.taxi.R
import app.format.DateFormatter
import java.time.ZonedDateTime
import app.result2.Result
import bookingactions.ActionUseCase
import dateselection.DateUseCase
import dates.DateProvider

internal class PreBookDateTimePickerViewModel(
    application: Application,
    zonedDateTimeFormatter: DateFormatter,
    dateFormatter: DateFormatter,
    fetchTimeUseCase: suspend (ZonedDateTime, ZonedDateTime) -> Result<ZonedDateTime>,
    fetchDateUseCase: suspend (ZonedDateTime) -> Result<ZonedDateTime>,
    updateBookingTimeUseCase: ActionUseCase,
    dateSelectionValidator: DateUseCase,
    dateProvider: DateProvider,
    private val trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    onBookingSucceed: () -> Unit,
    onDismiss: () -> Unit
) : DateViewModel(
    application,
    zonedDateTimeFormatter,
    dateFormatter,
    fetchTimeUseCase,
    fetchDateUseCase,
    updateBookingTimeUseCase,
    dateSelectionValidator,
    dateProvider,
    onBookingSucceed,
    onDismiss
) {

    /**
     * Both labels replace the base's LiveData with new instances declared here, and they hold no
     * value until init runs.
     */
    override val timeTitleLabel = MutableLiveData<String>()
    override val datePickerSubtitle = MutableLiveData<String>()

    /**
     * Assigning value calls LiveData.setValue, which must run on the main thread, so this view
     * model has to be constructed there.
     */
    init {
        timeTitleLabel.value =
            getStringFromApplication(R.string.preBookDateTimePicker_screen_title_preBookTrip)
        datePickerSubtitle.value =
            getStringFromApplication(R.string.preBookDateTimePicker_screen_subtitle_preBookTrip)
    }

    /**
     * Refreshing only records the date-time view event.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(
            trackAnalyticsEventUseCase,
            PrebookDatetimeViewedEvent
        )
    }
}
