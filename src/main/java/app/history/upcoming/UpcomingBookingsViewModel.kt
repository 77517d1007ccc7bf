package app.history.upcoming

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.BookingHistoryPrebookingSelectedEvent
import analytics.BookingHistoryPrebookingsViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.list.BookingListSource
import app.booking.request.DomainBooking
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.text.DescriptionFormatter
import app.toolbar.EmptyModel
import app.payment.getStringFromApplication
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UpcomingBookingsViewModel(
    application: Application,
    pageRepository: BookingListSource,
    startTimeFormatter: DateFormatter,
    endTimeFormatter: DateFormatter,
    priceFormatter: DecimalAmountFormatter,
    descriptionFormatter: DescriptionFormatter,
    onCancelledItemSelected: (DomainBooking) -> Unit,
    onItemSelected: (DomainBooking) -> Unit,
    bookingSelectedAction: suspend (DomainBooking) -> Unit,
    private val bookingsUseCase: TrackAnalyticsEventUseCase
) : HistoryListPageViewModel(
    application,
    pageRepository,
    priceFormatter,
    descriptionFormatter,
    startTimeFormatter,
    endTimeFormatter,
    onCancelledItemSelected,
    onItemSelected,
    bookingSelectedAction
) {

    /**
     * Set once in init and never changed, so every page shows the same calendar icon and
     * upcoming-empty text.
     */
    private val emptyStateLiveData = MutableLiveData<EmptyModel>()

    init {
        emptyStateLiveData.value = EmptyModel(
            R.drawable.ic_calendar,
            getStringFromApplication(R.string.history_screen_text_upcomingEmpty)
        )
    }

    override fun getEmptyState(): MutableLiveData<EmptyModel> {
        return emptyStateLiveData
    }

    override fun trackOnItemSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            bookingsUseCase.track(BookingHistoryPrebookingSelectedEvent)
        }
    }

    /**
     * Counts bookings that are not ready but have a deadline, or whose state is 2. Returns 0 while
     * no list has been loaded yet.
     */
    fun countPendingBookings(): Int {
        return (bookings.value ?: return 0).count {
            ((it.isReady == false && it.deadline != null) || it.state == 2)
        }
    }

    /**
     * Tracking is launched on IO and is not awaited, so reloadHistory always starts straight away
     * whether or not the event is recorded.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            bookingsUseCase.track(BookingHistoryPrebookingsViewedEvent)
        }
        reloadHistory()
    }
}
