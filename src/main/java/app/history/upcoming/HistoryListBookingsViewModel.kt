/*
 * Specializes the shared history page model for past bookings. It sets the history empty message
 * and sends two analytics events: one when the page is refreshed and one on each item click. Both
 * events are launched on the IO dispatcher inside viewModelScope, so the caller never waits for
 * tracking.
 */
package app.history.upcoming

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics.BookingHistoryBookingSelectedEvent
import analytics.BookingHistoryViewedEvent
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
 * View model for historical bookings.
 */
class HistoryListBookingsViewModel(application: Application,
                                   pageRepository: BookingListSource,
                                   startTimeFormatter: DateFormatter,
                                   endTimeFormatter: DateFormatter,
                                   priceFormatter: DecimalAmountFormatter,
                                   descriptionFormatter: DescriptionFormatter,
                                   onCancelledItemSelected: (DomainBooking) -> Unit,
                                   onItemSelected: (DomainBooking) -> Unit,
                                   bookingSelectedAction: suspend (DomainBooking) -> Unit,
                                   private val bookingsUseCase: TrackAnalyticsEventUseCase) : HistoryListPageViewModel(application, pageRepository, priceFormatter, descriptionFormatter, startTimeFormatter, endTimeFormatter, onCancelledItemSelected, onItemSelected, bookingSelectedAction) {


    /**
     * The base class declares this abstract, and the init block below fills it after this
     * initializer has run.
     */
    override val emptyState: MutableLiveData<EmptyModel> = MutableLiveData()

    /**
     * Uses the same image as the active list, with the text for an empty history.
     */
    init {
        emptyState.value = EmptyModel(
            image = R.drawable.ic_booking_empty,
            text = getStringFromApplication(R.string.history_screen_text_historyEmpty)
        )
    }

    /**
     * The base class calls this first on every item click, before the booking lookup, so the event
     * is sent even when no matching booking is found.
     */
    override fun trackOnItemSelected() {
        viewModelScope.launch(Dispatchers.IO) {
            bookingsUseCase.track(BookingHistoryBookingSelectedEvent)
        }
    }

    /**
     * Tracks the viewed event only; loading pages is left to the base class.
     */
    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            bookingsUseCase.track(BookingHistoryViewedEvent)
        }
    }
}
