package app.booking.prebooking

import address2.AddressUseCase
import addresses.AddressResolver
import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.auth4.AuthGateway
import app.booking.remote.BookingRemoteSource
import app.booking.request.DomainBooking
import app.booking3.UpdateBookingUseCase
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.delivery3.UseCase
import app.di.PreBookingCancellationConfirmationEvent
import app.di.GenericErrorDialogEvent
import app.flightdetails.AddressFieldChange
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.FareFormatter
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.util.basicLabel
import app.places.PlaceId
import app.result2.Status
import app.toolbar.AddressInputFieldModel
import app.toolbar.BannerModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.fleet.OfferCellModel
import booking.fare.CurrentBookingFareUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.vip.taxi.R
import faredata.FareRepository
import flightchecks.FlightInfoChecker
import flightvalidation.FlightInfoValidator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nt.PaymentMethodItemModel
import offerselection.OfferSelector

/**
 * Editing an upcoming pre-booking: its date, addresses, vias, flight details and vehicle are changed on a
 * draft held as the current booking (flightInfoChecker stores it, bookingRemoteSource reads it
 * back), saved with updateBookingUseCase, or the booking is cancelled. The original booking is
 * kept in [booking] and put back as the current one when the screen is left unsaved. Subclasses
 * supply the analytics hooks (abstract functions below).
 */
abstract class EditPrebookingViewModel(
    application: Application,
    private val dateFormatter: DateFormatter,
    val flightInfoChecker: FlightInfoChecker,
    val updateBookingUseCase: UpdateBookingUseCase,
    private val offerSelector: OfferSelector,
    private val currentBookingFareUseCase: CurrentBookingFareUseCase,
    val bookingRemoteSource: BookingRemoteSource,
    private val authGateway: AuthGateway,
    private val flightInfoValidator: FlightInfoValidator,
    private val bookingCanceller: FareRepository,
    private val addressResolver: AddressResolver,
    private val addressUseCase: AddressUseCase,
    val isLoading: UseCase<Boolean>,
    private val fareFormatter: FareFormatter,
    private val timeFormatter: DateFormatter,
    private val decimalAmountFormatter: DecimalAmountFormatter,
    private val goToEditDate: () -> Unit,
    private val goToSetPickupAddress: () -> Unit,
    private val goToSetDestinationAddress: () -> Unit,
    private val goToSetViaAddress: (String) -> Unit,
    private val goToEditFlightInfo: () -> Unit,
    private val goToVehicleSelection: (String) -> Unit,
    private val goToCancellationReasons: suspend () -> Unit,
    private val onPreBookingUpdateSucceeded: suspend () -> Unit,
    private val onBackFromEditPrebooking: suspend () -> Unit
) : TabViewModel(application) {

    /** The booking as first fetched; [draftBooking] holds the changes. */
    var booking: DomainBooking? = null
    var draftBooking: DomainBooking? = null

    /** The cancel request is running. */
    val loadingLiveData = MutableLiveData(false)
    val dialogEvents: MutableLiveData<LiveEvent<app.di.DialogEvent2>> get() = mainEvents

    // The screen's states: tab 0 content, tab 1 error, tab 2 loading (see selectTab).
    val isContentState: MutableLiveData<Boolean> get() = getFirstTabSelected()
    val isErrorState: MutableLiveData<Boolean> get() = getSecondTabSelected()
    val isLoadingState: MutableLiveData<Boolean> get() = getThirdTabSelected()
    val screenTitle = MutableLiveData(
        ToolbarModel(
            title = getStringFromApplication(R.string.prebook_screen_title),
            navigationIconModel = CellActionModel(R.drawable.ic_arrow_left, onClick = ::requestDismiss)
        )
    )
    val vehicleState = MutableLiveData<PaymentMethodItemModel?>()
    val fareState = MutableLiveData<BannerModel?>()
    val passengerState = MutableLiveData(InputFieldModel())
    val addressState = MutableLiveData<List<AddressInputFieldModel>>(emptyList())
    val bookingState = MutableLiveData<AddressFieldChange?>()
    val vehicleOptionsState = MutableLiveData<OfferCellModel?>()
    val errorTextState = MutableLiveData<String?>()

    /** The cancel-booking button. */
    val saveState = MutableLiveData(
        PrimaryButtonModel(
            title = getStringFromApplication(R.string.elnoVia_screen_button_cancel),
            onClick = ::requestCancellation
        )
    )

    /** The save button: enabled once the draft differs from the booking. */
    val saveButtonState = MutableLiveData(
        PrimaryButtonModel(title = getStringFromApplication(R.string.generic_save), isEnabled = false, onClick = ::save)
    )

    /** Loads the booking the edit was opened for (the current one). */
    override fun load() {
        reload()
        selectTab(2)
        viewModelScope.launch(Dispatchers.IO) { fetchEditPrebooking(this@EditPrebookingViewModel) }
    }

    /** The booking flow's edit screen loads as the history's does. */
    fun loadPrebookingData() = load()

    /** Leaving unsaved puts the original booking back as the current one. */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            booking?.let { authGateway.authenticate(it) }
            onBackFromEditPrebooking()
        }
    }

    /** The date, the pickup, the destination, the vias and the flight rows of the screen. */
    suspend fun buildLocationItems(booking: DomainBooking) {
        passengerState.postValue(
            InputFieldModel(
                title = getStringFromApplication(R.string.preBookDateTimePicker_label_date),
                value = booking.pickupDate?.let { "${dateFormatter.format(it)} ${timeFormatter.format(it)}" },
                onClick = EditDateRequest(this)
            )
        )
        // With the vias feature on, the pickup row adds a via (up to three); each via row removes its own.
        var viasEnabled = false
        getViasFeatureEnableStatus(this) { viasEnabled = it }
        val addVia = CellActionModel(R.drawable.ic_add, onClick = AddViaRequest(this))
        val items = ArrayList<AddressInputFieldModel>()
        items.add(addressItem(R.string.generic_header_pickup, booking.pickup, EditPickupAddressRequest(this),
            addVia.takeIf { viasEnabled && (booking.vias?.size ?: 0) < 3 }))
        booking.vias?.forEach { via ->
            items.add(addressItem(R.string.generic_header_via, via, { goToSetViaAddress(via.id) },
                CellActionModel(R.drawable.ic_clear, onClick = RemoveAddressAction(this, PlaceId(via.id)))))
        }
        items.add(addressItem(R.string.generic_header_destination, booking.destination, EditDestinationAddressRequest(this)))
        addressState.postValue(items)
        updateSaveButton()
    }

    private fun addressItem(title: Int?, address: DomainAddress?, onClick: () -> Unit, action: CellActionModel? = null) =
        AddressInputFieldModel(
            InputFieldModel(
                title = title?.let { getStringFromApplication(it) },
                value = addressResolver.format(address?.description),
                onClick = onClick
            ),
            action = action,
            isAddressSet = address != null
        )

    /** The fare of the draft booking for its offer, shown under the addresses; a failed fetch shows none. */
    suspend fun loadVehicleOffers() {
        val fare = (currentBookingFareUseCase.fetchFare() as? app.result2.Result.SuccessResult)?.data
        fareState.postValue(fare?.let { BannerModel(AddressSuggestionCell(title = fareFormatter.format(it).price)) })
        // The payment method's row (the screen shows vehicleState under its payment method header).
        vehicleState.postValue(draftBooking?.paymentMethod?.let { method ->
            PaymentMethodItemModel(AddressSuggestionCell(title = method.basicLabel(getApplication(), true).orEmpty()))
        })
        // The vehicle row: the draft's offer; a tap opens the offers of its fleet (the vehicle list).
        vehicleOptionsState.postValue(draftBooking?.offer?.let { offer ->
            OfferCellModel(id = offer.offerKey.orEmpty(), name = offer.vehicleAlias ?: offer.name,
                onOfferItemSelected = { key -> key.takeIf { it.isNotEmpty() }?.let(goToVehicleSelection) })
        })
    }

    /**
     * The flight section always shows (the first commit's screen starts it non-null); it carries the
     * draft's flight details when they are valid, and a tap opens the flight form either way.
     */
    suspend fun loadFlightDetails() {
        val info = draftBooking?.flightInfo
        bookingState.postValue(
            AddressFieldChange(info?.takeIf { flightInfoValidator.validate(it) }, EditFlightInfoRequest(this))
        )
    }

    private fun updateSaveButton() {
        val changed = draftBooking != null && draftBooking != booking
        saveButtonState.postValue(saveButtonState.value?.copy(isEnabled = changed))
    }

    /** The draft was changed elsewhere (date, address, via, flight): read it back. */
    private fun refreshDraft() {
        viewModelScope.launch(Dispatchers.IO) { fetchEditPrebooking(this@EditPrebookingViewModel) }
    }

    fun onDateSelected() = refreshDraft()
    fun onPickupAddressSet() = refreshDraft()
    fun onDestinationAddressSet() = refreshDraft()
    fun onViaSet() = refreshDraft()
    /** An offer was chosen in the vehicle list, which made it the draft's. */
    fun onOfferSelected(offer: app.booking.request.SelectionKey) = refreshDraft()
    fun onFlightInfoUpdated() = refreshDraft()
    /** A via was removed: the vehicle offers load again (RemoveAddressAction's second coroutine). */
    suspend fun refreshAfterViaRemoval() = loadVehicleOffers()

    fun onEditDate() = goToEditDate()
    fun onEditPickupAddress() = goToSetPickupAddress()
    fun onEditDestinationAddress() = goToSetDestinationAddress()
    fun onEditFlightInfo() = goToEditFlightInfo()

    /** The draft is saved on the backend; the booking's pending change is confirmed. */
    fun save() {
        clearErrors()
        saveButtonState.postValue(saveButtonState.value?.copy(isLoading = true))
        viewModelScope.launch(Dispatchers.IO) {
            draftBooking?.let { flightInfoChecker.authenticate(it) }
            requestSaveCoroutine(this@EditPrebookingViewModel)
        }.invokeOnCompletion(ResetStateOnError(this))
    }

    /** Stores the given booking as the draft. */
    suspend fun saveBooking(booking: DomainBooking) {
        draftBooking = booking
        flightInfoChecker.authenticate(booking)
        buildLocationItems(booking)
    }

    fun onBookingSaved() {
        booking = draftBooking
        requestSelectFleet()
    }

    fun onBookingConfirmedAction() {
        viewModelScope.launch(Dispatchers.IO) { onPreBookingUpdateSucceeded() }
    }

    fun hideLoading() {
        requestSelectVehicle()
        saveButtonState.postValue(saveButtonState.value?.copy(isLoading = false))
    }

    fun clearErrors() = errorTextState.postValue(null)

    /** Asks to confirm the cancellation; yes cancels the booking. */
    fun requestCancellation() {
        requestDelete()
        dialogEvents.postValue(
            LiveEvent(
                PreBookingCancellationConfirmationEvent(
                    getStringFromApplication(R.string.elnoVia_dialog_title_cancel),
                    getStringFromApplication(R.string.elnoVia_dialog_text_cancel),
                    CancelBookingFunction(this),
                    TrackCancelDialogFunction(this)
                )
            )
        )
    }

    /** Cancels the booking on the backend; once cancelled, the reasons are asked for. */
    suspend fun cancelBookingRequest(bookingId: String) {
        requestSubmit()
        when (bookingCanceller.cancelBooking(bookingId)) {
            is Status.Loading -> goToCancellationReasons()
            is Status.ErrorStatus -> dialogEvents.postValue(LiveEvent(GenericErrorDialogEvent()))
        }
    }

    fun trackCancelDialogView() = requestCancel()
    fun trackNoCoverageErrorShown() = requestSelectDate()
    fun onBookingValidationErrorDialogShown() = requestRefresh()

    // Analytics hooks.
    /** The cancel confirmation was shown. */
    abstract fun requestCancel()
    /** The date-limit error was shown. */
    abstract fun requestRefresh()
    /** The cancellation was confirmed. */
    abstract fun requestSubmit()
    /** The screen was opened. */
    abstract fun reload()
    /** The update failed. */
    abstract fun requestSelectVehicle()
    /** The update succeeded. */
    abstract fun requestSelectFleet()
    /** The no-coverage error was shown. */
    abstract fun requestSelectDate()
    /** Cancel was tapped. */
    abstract fun requestDelete()
}
