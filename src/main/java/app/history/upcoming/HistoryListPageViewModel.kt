/*
 * Loads bookings page by page from a BookingListSource, turns each into a HistoryItem and picks
 * which tab the page shows: list, error, loading or empty. reloadHistory clears both stored lists
 * and starts fetchHistory. Each fetch appends one page to the raw bookings and to pagedBookings,
 * then posts a copy of the items to bookingItems. Item clicks look a booking up by id in the raw
 * list and route it to the active, cancelled or plain selection callback. Subclasses supply the
 * empty-state model and the analytics hooks.
 */
package app.history.upcoming

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.booking.list.BookingListSource
import app.booking.request.BookingStatus2
import app.booking.request.BookingStatusChecks
import app.booking.request.DomainBooking
import app.payment.TabViewModel
import app.toolbar.EmptyModel
import booking2.BookingResult
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import fo.DescriptionFormatter
import jq.HistoryItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base viewmodel for the history list page
 */
abstract class HistoryListPageViewModel(application: Application,
                                        private val pageRepository: BookingListSource,
                                        protected val priceFormatter: DecimalAmountFormatter,
                                        protected val descriptionFormatter: DescriptionFormatter,
                                        protected val startTimeFormatter: DateFormatter,
                                        protected val endTimeFormatter: DateFormatter,
                                        protected val onCancelledItemSelected: (DomainBooking) -> Unit,
                                        protected val onItemSelected: (DomainBooking) -> Unit,
                                        private val bookingSelectedAction: suspend (DomainBooking) -> Unit,
                                        var onFetchCompleted: (() -> Unit)? = null) : TabViewModel(application) {
    // Single bookings, temporary storage server values
    private val bookings: MutableList<DomainBooking> = mutableListOf()
    /**
     * Holds the most recently launched fetch. reloadHistory reads it to avoid overlapping loads,
     * but fetchHistory itself starts a new job without checking it.
     */
    var fetchJob: Job? = null
        private set
    // Values for next page of bookings
    var hasNextPage = false
        /**
         * Updated after each successful page from the source's isLastPage flag.
         */
        private set
    // History items of all loaded pages, shown by the UI
    val bookingItems: MutableLiveData<List<HistoryItem>> = MutableLiveData()
    /**
     * Subclasses must assign this during construction.
     */
    abstract val emptyState: MutableLiveData<EmptyModel>
    /**
     * Its size determines the next page index, and click positions index into it.
     */
    private val pagedBookings: MutableList<HistoryItem> = arrayListOf()


    /**
     * Invoked at the start of every item click.
     */
    abstract fun trackOnItemSelected()

    /**
     * Called directly, this appends the next page; call reloadHistory to start over from page 0.
     */
    fun fetchHistory() {
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            // The page index is the number of loaded items divided by PAGE_SIZE, using integer
            // division. After a reload it is 0, and after two full pages (20 items) it is 2.
            val result = pageRepository.fetchPage(pagedBookings.size / PAGE_SIZE)
            // The empty check runs before this page is added, so the empty tab shows only when
            // this page and all earlier pages are empty. Result types other than these two change
            // no tab and do not call onFetchCompleted.
            if (result is BookingResult.BookingsResult) {
                // Load the history
                if (result.bookings.isNullOrEmpty() && bookings.isEmpty()) {
                    // No bookings at all, show empty state
                    selectTab(3)
                } else {
                    // Historical and/or future bookings, show the list
                    selectTab(0)
                }
                // Rewrites the pickup and destination descriptions in place, so both the stored
                // bookings and the items built below carry the formatted text.
                result.bookings.forEach { booking ->
                    booking.pickup?.let { location -> location.description = descriptionFormatter.format(location.description) }
                    booking.destination?.let { location -> location.description = descriptionFormatter.format(location.description) }
                }

                // Kept so that click handlers can recover the full DomainBooking by id.
                bookings.addAll(result.bookings)

                val historyItems = mutableListOf<HistoryItem>()
                // Field rules: both dates come from pickupDate through different formatters. A
                // cancelled booking gets a null pickup address, and any other booking gets "" when
                // the address is missing. The price is "" for active bookings or when no total is
                // present. The status falls back to UNKNOWN. Vias drop null and empty
                // descriptions.
                result.bookings.forEach { booking ->
                    historyItems.add(HistoryItem(
                        bookingId = booking.bookingId,
                        dateArrivalReserve = booking.pickupDate?.let { endTimeFormatter.format(it) } ?: "",
                        dateStartReserve = booking.pickupDate?.let { startTimeFormatter.format(it) } ?: "",
                        pickupAddress = if (!BookingStatusChecks.isCancelled(booking)) booking.pickup?.description
                                ?: "" else null,
                        destination = booking.destination?.description,
                        isActive = BookingStatusChecks.isActive(booking),
                        price = if (!BookingStatusChecks.isActive(booking)) booking.pricing?.totalPrice?.let { priceFormatter.format(it) }
                            ?: "" else "",
                        status = booking.status ?: BookingStatus2.UNKNOWN,
                        vias = booking.vias?.mapNotNull { it.description }?.filter { it.isNotEmpty() }
                                ?: emptyList(),
                        scheduleType = booking.scheduleType,
                        onItemClick = { i ->
                            trackOnItemSelected()
                            pagedBookings[i].bookingId?.let { id ->
                                bookings.find { it.bookingId == id }?.let { selectedBooking ->
                                    viewModelScope.launch(Dispatchers.IO) {
                                        // Routing rule: an active booking goes to
                                        // bookingSelectedAction, a cancelled one to
                                        // onCancelledItemSelected, and any other only to
                                        // onItemSelected when it has a pickup date and is not
                                        // past. Otherwise the click does nothing.
                                        if (BookingStatusChecks.isActive(booking = selectedBooking)) {
                                            // Launched as its own coroutine so the suspend action
                                            // runs apart from this routing coroutine.
                                            viewModelScope.launch(Dispatchers.IO) { bookingSelectedAction.invoke(selectedBooking) }
                                        } else if (BookingStatusChecks.isCancelled(booking = selectedBooking)) {
                                            // Runs on an IO-dispatcher thread, not on the main
                                            // thread.
                                            onCancelledItemSelected.invoke(selectedBooking)
                                        } else {
                                            if (selectedBooking.pickupDate != null && !BookingStatusChecks.isPast(selectedBooking)) {
                                                // Also invoked from the IO dispatcher.
                                                onItemSelected.invoke(selectedBooking)
                                            }
                                        }
                                    }
                                }
                            }

                        }
                    ))
                }

                // Items are only ever appended, so page order matches the order of the fetches.
                pagedBookings.addAll(historyItems)
                // Posts a copy so observers never hold the list that later pages append to.
                // postValue is needed because this runs off the main thread.
                bookingItems.postValue(pagedBookings.toList())

                // True only when isLastPage is exactly false; a null counts as no further page.
                hasNextPage = result.isLastPage == false
                // Callback to tell the UI layer that the fetch job is completed
                viewModelScope.launch(Dispatchers.Main) {
                    // Switched to Main so the UI callback runs on the main thread.
                    onFetchCompleted?.invoke()
                }
            } else if (result is BookingResult.ErrorResult) {
                // Error occurred
                selectTab(1)
                // Callback to tell the UI layer that the fetch job is completed
                viewModelScope.launch(Dispatchers.Main) {
                    // Errors also complete the fetch, so the UI hears about both outcomes.
                    onFetchCompleted?.invoke()
                }
            }
        }
    }

    /**
     * Loads the bookings from the first page on,
     * provided that no fetch is running
     */
    open fun reloadHistory() {
        // Starts when there is no job or the last job has finished. While a fetch is active the
        // call is ignored and the tab stays as it is.
        if (fetchJob?.isActive != true) {
            // Loading state
            selectTab(2)
            // Reset old data paged values to start from start
            pagedBookings.clear()
            // Clearing both lists makes the page index computed in fetchHistory restart at 0.
            bookings.clear()
            // Fetch the bookings
            fetchHistory()
        }
    }


    /** Loading a tab loads its first page (see reloadHistory). */
    override fun load() = reloadHistory()

    /** The number of bookings loaded so far (all pages). */
    fun countBookings(): Int = bookings.size

    companion object {

        /**
         * The divisor used to derive the page index from the item count.
         */
        private const val PAGE_SIZE = 10
    }
}
