/*
 * Supplies the upcoming-bookings page of the booking history on top of HistoryListPageViewModel,
 * which receives the list source, formatters and selection callbacks. It adds a fixed empty-state
 * model, analytics for viewing the page and selecting an item, and a count of bookings awaiting
 * confirmation taken from the loaded bookingItems.
 */
package app.history.upcoming

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.BookingHistoryPrebookingSelectedEvent
import analytics.BookingHistoryPrebookingsViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.list.BookingListSource
import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import fo.DescriptionFormatter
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

    private val emptyStateLiveData = MutableLiveData<EmptyModel>()

    init {
        // setValue is used here, so the view model must be built on the main thread. The calendar
        // icon and upcoming-empty text are not changed afterwards in this class.
        emptyStateLiveData.value = EmptyModel(
            R.drawable.ic_calendar,
            getStringFromApplication(R.string.history_screen_text_upcomingEmpty)
        )
    }

    override val emptyState: MutableLiveData<EmptyModel>
        get() = emptyStateLiveData

    override fun trackOnItemSelected() {
        // Tied to viewModelScope, so tracking never blocks the caller and is cancelled when the
        // view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            bookingsUseCase.track(BookingHistoryPrebookingSelectedEvent)
        }
    }

    /**
     * Counts bookings still waiting for the passenger's confirmation (of the booking or its
     * payment). Returns 0 while no list has been loaded yet.
     */
    fun countPendingBookings(): Int {
        // Example: a loaded list with statuses REQUIRES_BOOKING_CONFIRMATION,
        // REQUIRES_PAYMENT_CONFIRMATION and one other status gives 2. An empty list also gives 0.
        return (bookingItems.value ?: return 0).count {
            it.status == BookingStatus2.REQUIRES_BOOKING_CONFIRMATION || it.status == BookingStatus2.REQUIRES_PAYMENT_CONFIRMATION
        }
    }

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            bookingsUseCase.track(BookingHistoryPrebookingsViewedEvent)
        }
        // Runs right after the tracking coroutine is launched, without waiting for it, so
        // reloading and tracking go on independently.
        reloadHistory()
    }
}
