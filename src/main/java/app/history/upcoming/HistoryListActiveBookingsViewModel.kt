/*
 * Specializes the shared history page model for bookings that are under way. It supplies the empty
 * message for the active list and sends a viewed analytics event on refresh. It does not track
 * item selection. It adds a filtered LiveData and a count over the base class's bookingItems, and
 * both reflect only the pages the base class has already fetched and posted.
 */
package app.history.upcoming

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import jq.HistoryItem
import androidx.lifecycle.viewModelScope
import analytics.BookingHistoryActiveViewedEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.list.BookingListSource
import app.booking.request.DomainBooking
import app.payment.getStringFromApplication
import app.toolbar.EmptyModel
import com.vip.taxi.R
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import fo.DescriptionFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * View model for active history bookings.
 */
class HistoryListActiveBookingsViewModel(application: Application,
                                         pageRepository: BookingListSource,
                                         startTimeFormatter: DateFormatter,
                                         endTimeFormatter: DateFormatter,
                                         priceFormatter: DecimalAmountFormatter,
                                         descriptionFormatter: DescriptionFormatter,
                                         onCancelledItemSelected: (DomainBooking) -> Unit,
                                         onItemSelected: (DomainBooking) -> Unit,
                                         bookingSelectedAction: suspend (DomainBooking) -> Unit,
                                         private val activeBookingsUseCase: TrackAnalyticsEventUseCase) : HistoryListPageViewModel(application, pageRepository, priceFormatter, descriptionFormatter, startTimeFormatter, endTimeFormatter, onCancelledItemSelected, onItemSelected, bookingSelectedAction) {

    /**
     * Only sends the viewed event, on the IO dispatcher inside viewModelScope; no bookings are
     * fetched here, because loading is done by the base class's load and reloadHistory.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            activeBookingsUseCase.track(BookingHistoryActiveViewedEvent)
        }
    }

    /**
     * Left empty, so clicks on active items reach the base routing without any analytics event.
     */
    override fun trackOnItemSelected() {
    }

    /**
     * The base class declares this abstract. The init block below fills it, and it runs after this
     * initializer because it follows it in the class body.
     */
    override val emptyState: MutableLiveData<EmptyModel> = MutableLiveData()

    /**
     * Pairs the shared empty-booking image with the text for an empty active list.
     */
    init {
        emptyState.value = EmptyModel(
            image = R.drawable.ic_booking_empty,
            text = getStringFromApplication(R.string.history_screen_text_activeEmpty)
        )
    }

    /**
     * @return the number of active bookings for the current bookings list
     */
    /** The loaded bookings that are rides under way (set while observed). */
    val activeBookings: LiveData<List<HistoryItem>> = bookingItems.map { items -> items.filter { it.isActive } }

    /**
     * Counts posted items whose isActive is true and returns 0 before any page has been posted.
     * For example, items [active, past, active] give 2. Because the base posts with postValue, the
     * value can lag the latest fetch briefly.
     */
    fun countActiveBookings(): Int = bookingItems.value?.count { it.isActive == true } ?: 0

}
