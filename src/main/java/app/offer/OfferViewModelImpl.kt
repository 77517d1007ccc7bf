package app.offer

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import analytics2.EtaViewedBooking
import app.address4.DomainCoordinates
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.BookingLoader
import app.booking.current.TripRepository
import app.booking.request.DomainOfferType
import app.booking.request.Fleet
import app.booking.request.SelectionKey
import app.di.DialogEvent2
import app.di.GenericErrorDialogEvent
import app.fleet.FleetModel
import app.fleet.OfferCellModel
import app.format.FareFormatter
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.stripe.NativePaymentMethodCreator
import app.paymentcard.PaymentCardRepository
import app.payment.trackAnalyticsEventAsync
import app.result2.Result
import app.toolbar.BadgeModel
import app.toolbar.BannerModel
import app.toolbar.OptionCellModel
import app.toolbar.PrimaryButtonModel
import app.util.itemLabel
import app.util.itemSubtitle
import app.util.parcel.PaymentMethod2
import booking.fare.FareForOfferUseCase
import booking.state.BookingState
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import nt.PaymentMethodItemModel
import offer.datasource.OfferDataSource
import paymentmethods.FetchPaymentMethodsUseCase
import java.util.Locale

/**
 * The offer sheet: the fleets that serve the booking's route and their offers with ETA and fare,
 * the payment method, the options (promo code, note to the driver) and "book now", which requests
 * the booking from the app's booking store.
 */
class OfferViewModelImpl(
    application: Application,
    private val offerDataSource: OfferDataSource,
    val discountUseCase: FareForOfferUseCase,
    private val bookingStore: TripRepository,
    private val bookingLoader: BookingLoader,
    private val fetchPaymentMethods: FetchPaymentMethodsUseCase,
    val paymentMethodCreator: NativePaymentMethodCreator,
    val paymentCardRepository: PaymentCardRepository,
    val analytics: TrackAnalyticsEventUseCase,
    private val fareFormatter: FareFormatter,
    private val onAddressFieldClick: suspend (AddressFieldType, Boolean) -> Unit,
    private val navigateToNotes: () -> Unit,
    private val navigateToCoupons: () -> Unit,
    private val onPaymentMethodClick: () -> Unit,
    private val onCustomFieldsRequired: () -> Unit,
    private val onBookingConfirmed: suspend () -> Unit,
    private val onDismissed: suspend () -> Unit
) : TabViewModel(application), OfferViewState {

    private var bookingJob: Job? = null
    private var fleets: List<Fleet>? = null
    var selectedFleet: Fleet? = null
    var selectedFleetId: String? = null
    var selectedOffer: SelectionKey? = null
    var preferredOfferId: String? = null
    var selectedPaymentMethod: PaymentMethod2? = null
    var partnerMessageDismissed = false

    /** A booking request waits on the user (custom fields); cleared when they are dismissed. */
    var bookingRequestPending = false
    private var lastRoute: Pair<DomainCoordinates?, DomainCoordinates?>? = null
    private var fleetsFetchFailed = false

    // Fare and ETA of every offer of the selected fleet, keyed by offer; fares arrive on IO threads.
    val offerProps: MutableMap<SelectionKey, DomainOfferProps> = java.util.Collections.synchronizedMap(LinkedHashMap())

    val defaultIndex: Int get() = 0

    override val offers = MutableLiveData<List<FleetModel>>()
    override val selectedOfferItem = MutableLiveData<OfferCellModel>()
    override val fare = MutableLiveData<PaymentMethodItemModel>()
    override val bookingState = MutableLiveData<PrimaryButtonModel>()
    override val addressState = MutableLiveData<BannerModel>()
    val primaryButtonState: MutableLiveData<PrimaryButtonModel> get() = bookingState
    val primaryButton: MutableLiveData<PrimaryButtonModel> get() = bookingState
    val dialogEvents: MutableLiveData<LiveEvent<DialogEvent2>> get() = mainResults
    val offerItems = MutableLiveData<List<OfferCellModel>>()
    val notesAddedLiveData = MutableLiveData<Boolean>()
    val couponAppliedLiveData = MutableLiveData<Boolean>()

    override val paymentMethods: LiveData<List<OptionCellModel>> = MediatorLiveData<List<OptionCellModel>>().apply {
        addSource(notesAddedLiveData) { value = buildOptions() }
        addSource(couponAppliedLiveData) { value = buildOptions() }
    }

    // Loading states: 0 = loaded, 1 = failed, 2 = loading
    val fleetsStateLiveData = MutableLiveData<Int>().apply { value = 2 }
    override val isLoading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(fleetsStateLiveData) { value = it == 2 }
    }
    override val isContent: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        addSource(fleetsStateLiveData) { value = it == 0 }
    }

    private fun buildOptions(): List<OptionCellModel> = listOf(
        OptionCellModel(R.drawable.ic_tag, getApplication<Application>().getString(R.string.promo_code_offer_button_title),
            BadgeModel(couponAppliedLiveData.value ?: false), navigateToCoupons),
        OptionCellModel(R.drawable.ic_note, getApplication<Application>().getString(R.string.booking_screen_button_notes),
            BadgeModel(notesAddedLiveData.value ?: false), navigateToNotes)
    )

    // The selected offer, payment method and fleets load together; the sheet shows once fleets are in.
    fun initialize() {
        bookingState.postValue(PrimaryButtonModel(
            getApplication<Application>().getString(R.string.booking_screen_button_bookRide), onClick = ::onBookButtonClick))
        viewModelScope.launch(Dispatchers.IO) { fetchPrimaryDataCoroutine(this@OfferViewModelImpl) }
    }

    /** The selected offer is the one the draft booking carries, if any. */
    suspend fun loadOffer() {
        val booking = bookingStore.getTripHistory()
        if (booking is Result.SuccessResult) {
            preferredOfferId = booking.data.offer?.id
            selectedFleetId = booking.data.offer?.offerKey
        }
    }

    suspend fun fetchCurrentOfferId() = loadOffer()

    suspend fun fetchPaymentInfo() {
        // The user's default method (the backend lists it first); none when the list can't be had.
        selectedPaymentMethod = (fetchPaymentMethods.fetchPaymentMethods() as? Result.SuccessResult)?.data?.selection
        fare.postValue(buildPaymentSummary())
    }

    suspend fun loadPayment() = fetchPaymentInfo()

    fun buildPaymentSummary(): PaymentMethodItemModel {
        val method = selectedPaymentMethod
        val context = getApplication<Application>()
        val title = method?.itemLabel(context) ?: context.getString(R.string.booking_screen_button_selectPaymentMethod)
        return PaymentMethodItemModel(app.cell.AddressSuggestionCell(title = title, subtitle = method?.itemSubtitle(context),
            onClick = onPaymentMethodClick),
            isSelected = method != null)
    }

    /** The note to the driver is shown as added when the draft booking carries one. */
    suspend fun fetchAlraVel() {
        val booking = bookingStore.getTripHistory()
        notesAddedLiveData.postValue(booking is Result.SuccessResult && !booking.data.notes.isNullOrBlank())
        couponAppliedLiveData.postValue(booking is Result.SuccessResult && booking.data.coupon != null)
    }

    // Skipped unless the route changed, the last fetch failed, or forceFetch is set. An empty
    // fleet list counts as a failed load.
    suspend fun fetchFleets(forceFetch: Boolean) {
        val booking = (bookingStore.getTripHistory() as? Result.SuccessResult)?.data
        val pickup = booking?.pickup?.coordinates
        val destination = booking?.destination?.coordinates
        val route = pickup to destination
        if (route == lastRoute && !fleetsFetchFailed && !forceFetch) return
        lastRoute = route
        fleetsFetchFailed = false
        if (pickup == null || destination == null) {
            fleetsStateLiveData.postValue(1)
            return
        }
        fleetsStateLiveData.postValue(2)
        when (val result = offerDataSource.fetchFleets(DomainOfferType.Standard, pickup, destination, "",
            Locale.getDefault().language)) {
            is Result.SuccessResult -> {
                fleets = result.data.fleets
                fleetsStateLiveData.postValue(if (result.data.fleets.isEmpty()) 1 else 0)
                updateSelectedFleet()
            }
            is Result.ErrorResult -> {
                fleetsFetchFailed = true
                fleets = null
                fleetsStateLiveData.postValue(1)
            }
        }
    }

    // The fleet is the selected one, else the one holding the preferred offer, else the first.
    fun updateSelectedFleet() {
        val all = fleets ?: return
        selectedFleet = all.firstOrNull { it.id == selectedFleetId }
            ?: all.firstOrNull { fleet -> fleet.selections.any { it.id == preferredOfferId } }
            ?: all.firstOrNull()
        selectedFleetId = selectedFleet?.id
        offers.postValue(all.map { fleet ->
            FleetModel(fleet.id, fleet.name, fleet.id == selectedFleetId) { id: String ->
                if (id != selectedFleetId) {
                    selectedFleetId = id
                    selectedOffer = null
                    updateSelectedFleet()
                }
            }
        })
        // Priority is the preferred id, then the current offer, then the fleet's first offer.
        val fleet = selectedFleet
        selectedOffer = fleet?.selections?.firstOrNull { it.id == preferredOfferId }
            ?: fleet?.selections?.firstOrNull { it.id == selectedOffer?.id }
            ?: fleet?.selections?.firstOrNull()
        fleet?.selections?.forEach { offer ->
            val props = offerProps.getOrPut(offer) { DomainOfferProps() }
            props.eta = offer.estimatedPickupTime?.toString()
            // One fare request per offer; a success rebuilds the items.
            if (props.domainFare == null) {
                viewModelScope.launch(Dispatchers.IO) { fetchFareCoroutine(this@OfferViewModelImpl, offer) }
            }
        }
        updateEta()
        buildOfferItems()
        updateSurgeBanner()
    }

    // A partner fleet (type 2) shows its message until dismissed; resetState brings it back.
    fun updateSurgeBanner() {
        addressState.postValue(if (selectedFleet?.type == 2 && !partnerMessageDismissed) {
            BannerModel(app.cell.AddressSuggestionCell(title = getApplication<Application>().getString(R.string.partner_fleet_message),
                onClick = NetworkingBannerDismissRef(this)))
        } else {
            null
        })
    }

    /** Writes the selected offer into the draft booking, which is what the fare and the booking read. */
    fun updateEta(): Job = viewModelScope.launch(Dispatchers.IO) {
        val booking = (bookingStore.getTripHistory() as? Result.SuccessResult)?.data ?: return@launch
        booking.offer = selectedOffer
        bookingStore.updateTrip(booking)
        trackAnalyticsEventAsync(analytics, EtaViewedBooking)
    }

    fun buildOfferItems() {
        val fleet = selectedFleet
        val items = fleet?.selections?.map { offer ->
            val props = offerProps[offer]
            OfferCellModel(
                id = offer.id,
                name = offer.vehicleAlias ?: offer.name,
                seats = getApplication<Application>().resources.getQuantityString(
                    R.plurals.offers_screen_label_passengers, offer.seats, offer.seats),
                fare = props?.domainFare?.let { fareFormatter.format(it).price } ?: "",
                eta = props?.eta?.let { getApplication<Application>().getString(R.string.offer_eta_minutes, it) } ?: "",
                isAccessible = offer.vehicleType == 2,
                isSelected = offer.id == selectedOffer?.id,
                onOfferItemSelected = { id: String -> onOfferSelected(id) },
                isBookingFeeApplied = offer.isFeeApplied
            )
        }.orEmpty()
        offerItems.postValue(items)
        items.firstOrNull { it.isSelected }?.let { selectedOfferItem.postValue(it) }
    }

    private fun onOfferSelected(id: String) {
        preferredOfferId = id
        selectedOffer = selectedFleet?.selections?.firstOrNull { it.id == id }
        updateEta()
        buildOfferItems()
    }

    // The dismiss and notes/coupon screens come back here.
    fun onNotesSubmitted() {
        viewModelScope.launch(Dispatchers.IO) { fetchAlraVel() }
    }

    fun onCouponSelected() {
        viewModelScope.launch(Dispatchers.IO) { fetchAlraVel() }
        updateSelectedFleet()
    }

    fun onPaymentMethodUpdated() {
        viewModelScope.launch(Dispatchers.IO) { fetchPaymentInfo() }
    }

    fun hideCustomFields() {
        bookingRequestPending = false
    }

    fun continueWithOffer() = sendBookingRequest()

    suspend fun onAddressChanged(addressType: AddressFieldType, force: Boolean) {
        onAddressFieldClick(addressType, force)
    }

    fun onBookButtonClick() = sendBookingRequest()

    // Only one booking request runs at a time; taps while one is in flight are dropped.
    fun sendBookingRequest() {
        if (bookingJob == null) {
            bookingJob = viewModelScope.launch(Dispatchers.IO) {
                requestBooking()
                bookingJob = null
            }
        }
    }

    suspend fun requestBooking() {
        bookingState.postValue(bookingState.value?.copy(isLoading = true))
        // The chosen offer and payment method go into the draft before it is requested.
        (bookingStore.getTripHistory() as? Result.SuccessResult)?.data?.let { booking ->
            booking.offer = selectedOffer
            booking.paymentMethod = selectedPaymentMethod
            bookingStore.updateTrip(booking)
        }
        val state = bookingLoader.execute()
        bookingState.postValue(bookingState.value?.copy(isLoading = false))
        when (state) {
            is BookingState.BookingConfirmed -> {
                resetState()
                onBookingConfirmed()
            }
            is BookingState.CustomFieldsError -> {
                bookingRequestPending = true
                onCustomFieldsRequired()
            }
            is BookingState.Cancelled, BookingState.Cancelling, BookingState.Dismissed -> Unit
            else -> {
                dialogEvents.postValue(LiveEvent(bookingErrorDialog(state)))
            }
        }
    }

    // A refused promo code tells so; any other failure offers to try again.
    private fun bookingErrorDialog(state: BookingState): DialogEvent2 =
        if (state is BookingState.BookingCouponValidationError) {
            object : DialogEvent2(R.string.promo_code_invalid_error_title, R.string.promo_code_invalid_error_description) {}
        } else {
            GenericErrorDialogEvent(retryCallback = ::sendBookingRequest)
        }

    suspend fun onDismissAction() = onDismissed()

    override fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            fetchAlraVel()
            fetchFleets(false)
        }
    }

    // Cancel comes first so a request in flight has its result ignored.
    override fun requestDismiss() {
        bookingJob?.cancel()
        resetState()
        viewModelScope.launch(Dispatchers.IO) { onDismissed() }
    }

    fun resetState() {
        selectedFleet = null
        selectedFleetId = null
        selectedOffer = null
        preferredOfferId = null
        fleets = null
        lastRoute = null
        partnerMessageDismissed = false
        fleetsFetchFailed = false
        bookingJob = null
        bookingRequestPending = false
        offerProps.clear()
    }
}
