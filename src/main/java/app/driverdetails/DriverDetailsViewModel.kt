/*
 * Drives a driver-details screen for a ride in progress. Title, driver details, trackers and the
 * tip button all come from the base class's bookingLive, and analytics events are sent for the
 * cancellation flow and for viewing each trip leg. onStart2 compares the current booking with the
 * tip and status it saw last. It refreshes the tip options or sends a viewed event only when those
 * change, then updates the payment method on the IO dispatcher.
 */
package app.driverdetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.analytics3.CancelRideConfirmSelectedOnTheWayEvent
import app.analytics3.CancelRideDialogViewedOnTheWayEvent
import app.analytics3.CancelRideSelectedOnTheWayEvent
import app.analytics3.DriverOnTheWayToDestinationViewedEvent
import app.analytics3.DriverOnTheWayToPickupViewedEvent
import app.analytics3.RideCancelledViewedOnTheWayEvent
import app.booking.request.BookingStatus
import app.booking.request.DomainDriver as Driver
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.trackAnalyticsEventSuspend
import app.util.parcel.DomainCash as Cash
import app.cell.AddressSuggestionCell
import com.vip.taxi.R
import app.net.resource.LiveEvent as Event
import payment.store.FeatureFlagStore as FeatureFlag
import app.format.DecimalAmountFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.DriverDetailsInfoModel
import app.toolbar.OptionCellModel
import nt.PaymentMethodListItem
import amount.AmountPayload
import bookingsource.BookingSource as BookingRepository
import elnovia.BaseElnoViaViewModel
import tipevents.TipEvent
import tips.TipsViewModel
import tracking.Tracker

class DriverDetailsViewModel constructor(
        application: Application,
        bookingRemote: BookingRepository,
        bookingRepository: BookingRepository,
        tracker: Tracker,
        appStatus: TipsViewModel,
        sendBookingCancellation: suspend () -> Unit,
        getCarLookDynamicFeatureEnabled: FeatureFlag<Boolean>,
        formatter: DecimalAmountFormatter,
        loadBooking: suspend () -> Unit,
        loadFarePayments: suspend () -> Unit,
        handleCancelResponse: suspend () -> Unit,
        val analytics: TrackAnalyticsEventUseCase,
        val onCallAction: () -> Unit,
        val onTipClick: () -> Unit,
        val onTipSelected: (String, String) -> Unit,
) : BaseElnoViaViewModel(
        application,
        bookingRemote,
        bookingRepository,
        tracker,
        analytics,
        formatter,
        sendBookingCancellation,
        getCarLookDynamicFeatureEnabled,
        loadBooking,
        loadFarePayments,
        handleCancelResponse,
) {
    val elnoVia: TipsViewModel = appStatus

    /**
     * Both sources call the same builder, which reads the current booking and tip options itself,
     * so a change in either gives a cell that reflects the latest value of both.
     */
    val tipButton: MediatorLiveData<AddressSuggestionCell?> = MediatorLiveData<AddressSuggestionCell?>().apply {
        addSource(bookingLive) { value = buildTipButton() }
        addSource(appStatus.tipOptions) { value = buildTipButton() }
    }

    val title: LiveData<String?> = bookingLive.map { booking ->
        driverDisplayName(booking?.driver)
    }
    val driverDetails: LiveData<DriverDetailsInfoModel> = bookingLive.map { booking ->
        DriverDetailsInfoModel(booking, driverDisplayName(booking?.driver))
    }

    /**
     * This is the same instance as appStatus.tipEvents, not a copy, so events posted by either
     * side are seen through both.
     */
    val tripEvents: MutableLiveData<Event<TipEvent>> = appStatus.tipEvents

    val trackers: LiveData<List<OptionCellModel>> = bookingLive.map { booking ->
        rideTrackerConverter(booking)
    }

    /**
     * Holds the booking's tip value as of the last onStart2; a different value makes onStart2
     * refresh elnoVia.
     */
    var lastDriverId: AmountPayload? = null

    /**
     * Status as of the last onStart2; it starts null, so the first call with any non-null status
     * sends a viewed event.
     */
    var lastStatus: BookingStatus? = null

    val sheetState: MutableLiveData<PaymentMethodListItem> = MutableLiveData<PaymentMethodListItem>()

    /**
     * This hook and the three below each send one on-the-way cancellation event asynchronously,
     * without waiting for delivery.
     */
    override fun onCancelStarted() {
        trackAnalyticsEventAsync(analytics, CancelRideConfirmSelectedOnTheWayEvent)
    }

    override fun trackCancelDialogView() {
        trackAnalyticsEventAsync(analytics, CancelRideDialogViewedOnTheWayEvent)
    }

    override fun onCancelRequested() {
        trackAnalyticsEventAsync(analytics, CancelRideSelectedOnTheWayEvent)
    }

    override fun onBookingCancelled() {
        trackAnalyticsEventAsync(analytics, RideCancelledViewedOnTheWayEvent)
    }

    // Prefers the capitalized first name, else the capitalized first word of the full name.
    fun driverDisplayName(driver: Driver?): String? {
        var name: String? = driver?.givenName?.let { firstName ->
            if (firstName.isNotEmpty()) firstName[0].uppercaseChar() + firstName.substring(1) else firstName
        }

        // Only a null first name falls back: an empty given name is returned as an empty string
        // and the full name is never read.
        if (name == null) {
            // Splits on single spaces, so a name of "bob smith" gives "Bob", and a leading space
            // gives an empty first word.
            name = driver?.name?.split(" ")?.getOrNull(0)?.let { firstWord ->
                if (firstWord.isNotEmpty()) firstWord[0].uppercaseChar() + firstWord.substring(1) else firstWord
            }
        }

        return name
    }

    fun trackViewedEventByStatus() {
        // The status is read inside the coroutine, so the event reflects the booking when the
        // coroutine runs; statuses other than PICKING_UP and DROPPING_OFF send nothing.
        viewModelScope.launch(Dispatchers.IO) {
            when (booking?.status) {
                BookingStatus.PICKING_UP -> trackAnalyticsEventSuspend(analytics, DriverOnTheWayToPickupViewedEvent)
                BookingStatus.DROPPING_OFF -> trackAnalyticsEventSuspend(analytics, DriverOnTheWayToDestinationViewedEvent)
                else -> Unit
            }
        }
    }

    fun buildTipButton(): AddressSuggestionCell? {
        val selectedTip = elnoVia.tipOptions.value?.firstOrNull { it.isSelected }
        val booking = booking

        // No booking or a cash payment gives observers null; otherwise the value is the selected
        // option's label, or empty if no option is selected.
        return if (booking != null && booking.paymentMethod !is Cash) {
            val label = getStringFromApplication(R.string.driverdetail_button_tip) + ": "
            val amount = selectedTip?.label ?: ""

            AddressSuggestionCell(title = label, value = amount, onClick = onTipClick)
        } else {
            null
        }
    }

    override fun onStart() {
        trackViewedEventByStatus()
    }

    override fun refresh() {
        // Assigned before super.refresh so that the refresh and later reads of bookingRepository
        // use the remote source; the swap is not undone.
        this.bookingRepository = this.bookingRemote

        super.refresh()
    }

    override fun onStart2() {
        if (booking?.tip != lastDriverId) {
            lastDriverId = booking?.tip
            elnoVia.refresh()
        }

        if (lastStatus != booking?.status) {
            trackViewedEventByStatus()
        }

        // Captured once so lastStatus and the payment update work from the same booking, even if
        // it changes before the coroutine runs.
        val currentBooking = booking
        lastStatus = currentBooking?.status
        viewModelScope.launch(Dispatchers.IO) {
            UpdatePaymentMethodLambda(this@DriverDetailsViewModel, currentBooking)()
        }
    }
}
