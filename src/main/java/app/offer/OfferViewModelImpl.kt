/*
 * Runs a ride-booking sheet: it loads the stored offer, the fleets, the pickup time, the payment
 * method and three feature settings on IO coroutines, and posts fleet tabs, one offer cell, a
 * banner, option cells, a payment row and a book button through LiveData. initialize reads the
 * stored offer before fetching fleets, and when that coroutine completes it calls updateFleets.
 * updateFleets picks a fleet, fills offerMap through prepareOffers, chooses an offer and copies
 * one entry into fareMap; its fare is fetched before showOffers posts the cell. Three Int states
 * for fleets, offer and payment are merged into one loading state. A book click ends in
 * sendBookingRequest, which holds at most one bookingJob, and performBookingRequest turns each
 * BookingResult into a dialog, a navigation event or a callback.
 */
package app.offer

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import addresses.GetBookingAddressesUseCase
import app.analytics.usecase.TrackAnalyticsEventUseCase as AnalyticsTracker
import bookingrequest.RequestBookingUseCase
import bookingresults.BookingResult
import cells.CellModel
import cells.IconModel
import com.belronex.core.domain.model.payment.DomainCard
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.R
import coupons.BookingFlowUseCase
import dialogs.errorDialog
import eta.SaveEtaUseCase
import analytics2.PrebookSelectedEvent as BookLaterClicked
import events.BookNowClicked
import events.BookPreBookingClicked
import events.CouponsClicked
import analytics2.FleetSelectedEvent as FleetTabClicked
import events.NetworkErrorClosed
import analytics2.NoteToDriverSelectedEvent as NotesClicked
import events.OffersRefreshed
import analytics2.EtaViewedBooking as OffersShown
import events.PartnerFleetShown
import analytics2.SurgePricingMessageViewedEvent as SurgePricingShown
import app.format.FareFormatter
import fares.GetFareUseCase
import flags.FeatureFlag
import flags.StoredFeatureFlag
import fleet.BookingAddresses
import fleet.Fleet
import fleet.FleetList
import fleet.FleetType
import fleet.Offer
import fleetresults.FleetsResult
import fleetsource.FetchFleetsUseCase
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.format.IntegerAmountFormatter
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.net.resource.LiveEvent
import app.di.DialogBase
import payment.store.FlagStore
import navigation.BookingConfirmation
import navigation.Destination
import navigation.GenericErrorDialog
import navigation.NetworkErrorDialog
import navigation.NoDriversAvailable
import navigation.PaymentDeclinedDialog
import navigation.PaymentFailedDialog
import booking.notes.HasCurrentAlraVelUseCase
import app.fleet.FleetModel
import app.fleet.OfferCellModel
import offerformat.discountText
import offerformat.formatFare
import offerstore.SaveSelectedOfferUseCase
import app.util.parcel.PaymentMethod2 as PaymentMethod
import paymentbutton.PaymentButtonModel
import paymentcheck.ValidatePaymentMethodUseCase
import paymentflow.PaymentFlow
import paymentformat.paymentContentDescription
import app.util.itemDetails as paymentDetail
import app.util.itemSubtitle as paymentSubtitle
import app.util.itemLabel as paymentTitle
import paymentsetup.PaymentSetupUseCase
import paymentsource.GetSelectedPaymentMethodUseCase
import pickuptime.GetPickupTimeUseCase
import presentation.BaseViewModel
import presentation.CloseSheet
import presentation.fareNote
import app.payment.getQuantityStringFormatted as getQuantityString
import app.payment.getStringFormatted as getString
import presentation.paymentMethodIcon
import app.payment.trackAnalyticsEventAsync as trackAnalytics
import app.coupon.model.Coupon
import app.result2.Result
import app.result2.Status
import selection.GetSelectedOfferUseCase
import settings.AppSetting
import app.toolbar.BadgeModel
import app.toolbar.BannerModel
import app.toolbar.OptionCellModel
import app.toolbar.PrimaryButtonModel
import app.booking.request.SelectionKey
import nt.PaymentMethodItemModel
import java.time.ZonedDateTime

/**
 * Use cases come in as Result or Status producers that each fetch method maps to a loading state
 * or a value. The function parameters are navigation callbacks that the view model only invokes.
 * Where the view model itself triggers onPaymentMethodClick or onDismissed, it launches them on
 * viewModelScope with Dispatchers.IO.
 */
class OfferViewModelImpl(
    application: Application,
    private val getSelectedOffer: GetSelectedOfferUseCase,
    private val saveSelectedOffer: SaveSelectedOfferUseCase,
    private val getFleets: FetchFleetsUseCase,
    private val getSelectedPaymentMethod: GetSelectedPaymentMethodUseCase,
    private val validatePaymentMethod: ValidatePaymentMethodUseCase,
    private val paymentSetup: PaymentSetupUseCase,
    private val saveEta: SaveEtaUseCase,
    private val hasAlraVel: HasCurrentAlraVelUseCase,
    private val getPickupTime: GetPickupTimeUseCase,
    private val getFare: GetFareUseCase,
    private val requestBookingUseCase: RequestBookingUseCase,
    private val analyticsTracker: AnalyticsTracker,
    private val isPreBookingEnabled: AppSetting<Boolean>,
    private val isAlraVelEnabled: AppSetting<Boolean>,
    private val isPromoCodeEnabled: FeatureFlag<Boolean>,
    private val isBookingConfirmationRequired: StoredFeatureFlag<Boolean>,
    private val getBookingAddresses: GetBookingAddressesUseCase,
    private val fareFormatter: FareFormatter,
    private val dateFormatter: DateFormatter,
    private val percentFormatter: IntegerAmountFormatter,
    private val priceFormatter: DecimalAmountFormatter,
    private val isAddressEditingEnabled: StoredFeatureFlag<Boolean>,
    private val bookingFlow: BookingFlowUseCase,
    private val onAddressFieldClick: suspend (AddressFieldType, Boolean) -> Unit,
    private val navigateToBookLater: () -> Unit,
    private val onBookingRejected: () -> Unit,
    private val navigateToNotes: () -> Unit,
    private val onBookingAlert: (String, String) -> Unit,
    private val onPaymentMethodClick: suspend () -> Unit,
    private val onAccountSuspended: () -> Unit,
    private val onAccountUnverified: () -> Unit,
    private val onFleetInfoClick: (String) -> Unit,
    private val onCardVerificationRequired: (PaymentFlow.CardVerification) -> Unit,
    private val navigateToCoupons: () -> Unit,
    private val onDismissed: suspend () -> Unit,
    internal val bookingAllowedFlow: FlagStore<Boolean>
) : BaseViewModel(application), OfferViewModel {

    // Non-null while a booking request runs; performBookingRequest, showDestination, the alert
    // branch and resetState all set it back to null.
    private var bookingJob: Job? = null
    // The last successful, non-empty fleet list; a Failure or an empty Success leaves it null, and
    // then createFleetTabs returns null and no fleet is selected. A network error keeps the
    // previous list.
    private var fleets: FleetList? = null
    internal var selectedFleet: Fleet? = null
    internal var selectedOffer: Offer? = null
    private var selectedPaymentMethod: PaymentMethod? = null
    // Id read from the offer store by fetchSelectedOffer and rewritten by updateEta; updateFleets
    // uses it to decide which fleet tab to open.
    private var selectedOfferId: String? = null
    // An offer id that wins over every other choice in selectOffer and updateVisibleOffers;
    // updateFleets drops it when it differs from selectedOfferId, and a tab switch, requestDismiss
    // or a fleet reset clears it.
    internal var preferredOfferId: String? = null
    // Non-null once a pickup time is loaded; it picks the analytics event of a book click and the
    // pre-book button text.
    private var preBookingTime: ZonedDateTime? = null
    private var selectedCoupon: Coupon? = null
    private var lastAddresses: BookingAddresses? = null
    // Set only on a network error; it makes canFetchFleets return true even with unchanged
    // addresses, so the next non-forced fetch still runs.
    private var fleetsFetchFailed = false
    // Guards startObserving so the three settings are read once; resetState clears it so the next
    // initialize reads them again.
    private var isInitialized = false
    internal var partnerMessageDismissed = false
    // True while the confirmation dialog is up and its confirm path runs; the second pass through
    // performBookingRequest then skips the dialog and sends the request.
    private var confirmationShown = false
    private var paymentButtonModel: PaymentButtonModel? = null
    // Fare fetch jobs from fetchFares; a fleet tab switch cancels all of them.
    private var fareJobs: MutableList<Job> = ArrayList()
    private var fleetsLoadedLimit = 1
    // Fare state for the offers of each fleet shown so far, keyed by Offer and filled by
    // prepareOffers with the ETA; offerProps re-keys it by each offer's key.
    private val offerMap: MutableMap<Offer, OfferFareState> = LinkedHashMap()
    // The offers actually shown: updateVisibleOffers leaves at most one entry, normally sharing
    // its state object with offerMap, so a fare written here is seen there too. It is locked
    // because fare coroutines read and write it from IO threads.
    private val fareMap: MutableMap<Offer, OfferFareState> = LinkedHashMap()

    override val fleetsLiveData = MutableLiveData<List<FleetModel>>()
    override val selectedOfferLiveData = MutableLiveData<OfferCellModel>()
    override val paymentLiveData = MutableLiveData<PaymentButtonModel>()
    override val bannerLiveData = MutableLiveData<BannerModel>()

    init {
        paymentLiveData.map { it }
    }

    // Posted each time showOffers builds at least one cell.
    val offerReadyLiveData = MutableLiveData<LiveEvent<OfferReady>>()
    override val primaryButtonLiveData = MutableLiveData<PrimaryButtonModel>()
    // Posted on a fleets network error so the sheet closes before the retry dialog shows.
    val closeLiveData = MutableLiveData<LiveEvent<CloseSheet>>()
    val couponsLiveData = MutableLiveData<Boolean>()
    val preBookSelectedLiveData = MutableLiveData<Boolean>()
    val notesAddedLiveData = MutableLiveData<Boolean>()
    val promoEnabledLiveData = MutableLiveData<Boolean>()
    val preBookingEnabledLiveData = MutableLiveData<Boolean>()
    val notesEnabledLiveData = MutableLiveData<Boolean>()

    // Rebuilt when either the coupon flag or the promo setting changes; a null value hides the
    // option. The pre-book and notes options below follow the same pattern.
    val promoOptionLiveData = MediatorLiveData<OptionCellModel>().apply {
        addSource(couponsLiveData) { updatePromoOption() }
        addSource(promoEnabledLiveData) { updatePromoOption() }
    }
    val preBookOptionLiveData = MediatorLiveData<OptionCellModel>().apply {
        addSource(preBookSelectedLiveData) { updatePreBookOption() }
        addSource(preBookingEnabledLiveData) { updatePreBookOption() }
    }
    val notesOptionLiveData = MediatorLiveData<OptionCellModel>().apply {
        addSource(notesAddedLiveData) { updateNotesOption() }
        addSource(notesEnabledLiveData) { updateNotesOption() }
    }
    // Collects the three option cells in the fixed order promo, pre-book, notes; updateOptions
    // drops the null (hidden) ones.
    override val optionsLiveData = MediatorLiveData<List<OptionCellModel>>().apply {
        addSource(promoOptionLiveData) { updateOptions() }
        addSource(preBookOptionLiveData) { updateOptions() }
        addSource(notesOptionLiveData) { updateOptions() }
    }

    // Loading states: 0 = loaded, 1 = failed, 2 = loading
    val fleetsStateLiveData = MutableLiveData<Int>().apply { value = 2 }
    // The payment part only moves from 2 to 0: fetchPaymentMethod posts 0 even when no valid
    // method is found, so a missing payment method never holds the sheet in loading or failure.
    val paymentStateLiveData = MutableLiveData<Int>().apply { value = 2 }
    // Set by fetchSelectedOffer: 2 while reading and 0 or 1 by result.
    val offerStateLiveData = MutableLiveData<Int>().apply { value = 2 }
    // Its own value is never set; it exists to call updateLoadingState whenever any of the three
    // states changes. isLoading and isContent add it as a source so that it stays active while
    // they are observed.
    val loadingLiveData = MediatorLiveData<Unit>().apply {
        addSource(offerStateLiveData) { updateLoadingState() }
        addSource(fleetsStateLiveData) { updateLoadingState() }
        addSource(paymentStateLiveData) { updateLoadingState() }
    }

    // The sheet's screen (OfferViewState), fragment and helpers read the state under these names.
    override val offers get() = fleetsLiveData
    override val selectedOfferItem get() = selectedOfferLiveData
    override val bookingState get() = primaryButtonLiveData
    override val addressState get() = bannerLiveData
    override val paymentMethods get() = optionsLiveData
    // Wraps each posted payment button in a list item that is marked selected only while a
    // validated payment method is held; a null button gives a null item.
    override val fare = MediatorLiveData<PaymentMethodItemModel>().apply {
        addSource(paymentLiveData) { value = it?.let { PaymentMethodItemModel(it.cell, isSelected = selectedPaymentMethod != null) } }
    }
    // True exactly when the loading state is 2, the value updateLoadingState passes on while some
    // part is still loading and none has failed.
    override val isLoading = MediatorLiveData<Boolean>().apply {
        addSource(loadingLiveData) {}
        addSource(loadingState) { value = it == 2 }
    }
    // True only when all three parts report 0. A failure (1) makes both isContent and isLoading
    // false.
    override val isContent = MediatorLiveData<Boolean>().apply {
        addSource(loadingLiveData) {}
        addSource(loadingState) { value = it == 0 }
    }
    val primaryButtonState get() = primaryButtonLiveData
    val primaryButton get() = primaryButtonLiveData
    val dialogEvents get() = mainResults
    val defaultIndex: Int get() = 0
    val analytics get() = analyticsTracker
    // The offer chosen in a fleet's list (OnTripOfferSelectedAction, PaymentErrorHandler) is stored as the selected offer id.
    internal var selectedFleetId: String?
        get() = selectedOfferId
        set(value) { selectedOfferId = value }
    val cancelUseCase get() = saveSelectedOffer
    val discountUseCase get() = getFare.fareForOffer
    val paymentMethodCreator get() = paymentSetup.paymentMethodCreator
    val paymentCardRepository get() = paymentSetup.paymentCardRepository
    val offerProps: Map<SelectionKey, DomainOfferProps> get() = offerMap.mapKeys { it.key.key }
    var bookingRequestPending = false
    suspend fun onAddressChanged(type: AddressFieldType, force: Boolean) = onAddressFieldClick(type, force)
    suspend fun onDismissAction() = onDismissed()
    // Both names run fetchSelectedOffer, which posts the offer state and returns the stored id or
    // null.
    suspend fun fetchCurrentOfferId() = fetchSelectedOffer()
    suspend fun loadOffer() = fetchSelectedOffer()
    suspend fun fetchPaymentInfo() = fetchPaymentMethod()
    suspend fun loadPayment() = fetchPaymentMethod()
    fun buildOfferItems() = showOffers()
    fun updateSurgeBanner() = updateBanner()
    fun updateSelectedFleet() = updateFleets()
    fun updateActions() = updateOptions()
    fun onBookButtonClick() = onBookClick()
    fun requestBooking() = sendBookingRequest()
    // Reads again whether notes exist, so the notes option's badge follows what was just saved.
    fun onNotesSubmitted() = fetchAlraVel()
    // A method picked in the payment list: the payment row loads it again (refresh() reloads only when none is selected).
    fun onPaymentMethodUpdated() { viewModelScope.launch(Dispatchers.IO) { fetchPaymentMethod() } }
    // The custom fields screen a booking opened is closed: the book button works again, unless a booking is under way.
    fun hideCustomFields() { if (bookingJob == null) primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false)) }
    // Goes through the same single-job guard as a book click.
    fun continueWithOffer() = sendBookingRequest()
    internal var appliedCoupon: Coupon?
        get() = selectedCoupon
        set(value) { selectedCoupon = value }
    val sessionUseCase get() = bookingFlow
    val couponAppliedLiveData get() = couponsLiveData
    val businessPaymentDialogEvents = MutableLiveData<LiveEvent<DialogBase>>()
    // Delegates to the package-level function of the same name, passing this view model.
    suspend fun businessPaymentAcknowledgedCoroutine(remember: Boolean) = app.offer.businessPaymentAcknowledgedCoroutine(this, remember)

    // On failure the previous selectedOfferId is kept and the offer part is marked 1, which turns
    // the whole sheet's loading state to failed.
    private suspend fun fetchSelectedOffer(): String? {
        offerStateLiveData.postValue(2)
        val result = getSelectedOffer()
        return if (result is Result.Success) {
            selectedOfferId = result.value.id
            offerStateLiveData.postValue(0)
            selectedOfferId
        } else {
            offerStateLiveData.postValue(1)
            null
        }
    }

    // A method counts only when validatePaymentMethod returns Status.Success; otherwise the held
    // method becomes null and the button asks the user to pick one. selectedPaymentMethod is
    // assigned before the post, so the fare item's isSelected matches the posted button.
    private suspend fun fetchPaymentMethod() {
        val result = getSelectedPaymentMethod()
        selectedPaymentMethod = when (result) {
            is Result.Success -> if (validatePaymentMethod(result.value) is Status.Success) result.value else null
            is Result.Failure -> null
        }
        paymentStateLiveData.postValue(0)
        paymentButtonModel = createPaymentButton()
        paymentLiveData.postValue(paymentButtonModel)
    }

    // The analytics event depends on whether a pickup time is set. The booking then continues in
    // businessPaymentPromptCoroutine on an IO coroutine.
    private fun onBookClick() {
        trackAnalytics(analyticsTracker, preBookingTime?.let { BookPreBookingClicked } ?: BookNowClicked)
        viewModelScope.launch(Dispatchers.IO) { businessPaymentPromptCoroutine() }
    }

    private suspend fun performBookingRequest() {
        // A failed flag fetch counts as no confirmation. Example: the flag is true and
        // confirmationShown is false, so the dialog shows. Its confirm calls sendBookingRequest
        // again, and because confirmationShown is now true the request is sent directly.
        val showConfirmation = when (val confirmation = isBookingConfirmationRequired.fetch()) {
            is Result.Success -> confirmation.value && !confirmationShown
            is Result.Failure -> false
        }
        if (showConfirmation) {
            confirmationShown = true
            // This runs inside the job itself. Clearing it before the dialog shows lets the confirm
            // callback start a new job, because sendBookingRequest ignores calls while bookingJob is non-null.
            bookingJob = null
            // The dialog's second and third callbacks reset confirmationShown, so a later book
            // click asks again.
            dialogEvent.postValue(
                LiveEvent(
                    BookingConfirmation(
                        { sendBookingRequest() },
                        { confirmationShown = false },
                        { confirmationShown = false }
                    )
                )
            )
            return
        }
        // The spinner is set on a copy of the current button, so the title and subtitle stay; if
        // no button was posted yet, null is posted.
        primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = true))
        val result = requestBookingUseCase()
        // Reset once a request has been sent, so the next booking asks for confirmation again.
        confirmationShown = false
        // bookingJob is read after the suspending call. requestDismiss cancels the job, and
        // resetState nulls it; in both cases the result below is dropped.
        val job = bookingJob
        // Results of a cancelled request are ignored
        if (job != null && !job.isCancelled) {
            // Every branch that leaves the sheet open stops the spinner. Dialog branches do this
            // through showDestination, which also frees bookingJob. The payment dialogs route
            // their action to onPaymentMethodClick, and the field errors share createErrorDialog.
            when (result) {
                is BookingResult.Alert -> {
                    bookingJob = null
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                    onBookingAlert(result.message, result.title)
                }
                is BookingResult.Success -> {
                    resetState()
                    resetState()
                    // Success clears the selection and closes the sheet through onDismissed;
                    // unlike requestDismiss, it does not save a null offer.
                    viewModelScope.launch(Dispatchers.IO) { onDismissed() }
                }
                is BookingResult.PaymentDeclined -> showDestination(
                    LiveEvent(PaymentDeclinedDialog { viewModelScope.launch(Dispatchers.IO) { onPaymentMethodClick() } })
                )
                is BookingResult.PaymentFailed -> showDestination(
                    LiveEvent(PaymentFailedDialog { viewModelScope.launch(Dispatchers.IO) { onPaymentMethodClick() } })
                )
                is BookingResult.Rejected -> {
                    onBookingRejected()
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.AccountSuspended -> {
                    onAccountSuspended()
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.AccountUnverified -> {
                    onAccountUnverified()
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.CardVerificationRequired -> {
                    // Card verification needs a DomainCard's id; with another method type or none,
                    // nothing is started and only the spinner stops.
                    val method = selectedPaymentMethod
                    if (method != null && method is DomainCard) {
                        onCardVerificationRequired(PaymentFlow.CardVerification(method.id, result.authorizationClientSecret))
                    }
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.NoDrivers -> {
                    navigationEvent.postValue(LiveEvent(NoDriversAvailable))
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                }
                is BookingResult.PickupError -> showDestination(LiveEvent(createErrorDialog(result.error?.message)))
                is BookingResult.DestinationError -> showDestination(LiveEvent(createErrorDialog(result.error?.message)))
                is BookingResult.PriceError -> showDestination(LiveEvent(createErrorDialog(result.error?.message)))
                is BookingResult.FleetError -> showDestination(LiveEvent(createErrorDialog(result.error?.message)))
                is BookingResult.TimeError -> showDestination(LiveEvent(createErrorDialog(result.error?.message)))
                is BookingResult.ServiceError -> showDestination(
                    LiveEvent(createErrorDialog(result.error?.message, getString(R.string.app_name)))
                )
                is BookingResult.Cancelled -> Unit
                else -> {
                    navigationEvent.postValue(LiveEvent(GenericErrorDialog()))
                    primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
                }
            }
        }
        // Cleared on every path, including a dropped result, so a later click can book again.
        bookingJob = null
    }

    // A non-null time turns the book button into the pre-book variant, with the formatted date as
    // subtitle, and marks the pre-book option selected. Null restores the plain book button.
    // Either way, a new PrimaryButtonModel replaces the old one.
    private fun onPickupTimeLoaded(time: ZonedDateTime?) {
        preBookingTime = time
        time?.let {
            val title = getString(R.string.booking_screen_button_book_prebook_state)
            val subtitle = dateFormatter.format(it)
            primaryButtonLiveData.postValue(PrimaryButtonModel(title = title, subtitle = subtitle, onClick = { onBookClick() }))
            preBookSelectedLiveData.postValue(true)
        } ?: run {
            val title = getString(R.string.booking_screen_button_bookRide)
            primaryButtonLiveData.postValue(PrimaryButtonModel(title = title, onClick = { onBookClick() }))
            preBookSelectedLiveData.postValue(false)
        }
    }

    private suspend fun fetchNotesEnabled() {
        val liveData = notesEnabledLiveData
        liveData.postValue(isAlraVelEnabled.get())
    }

    // A failed flag fetch hides the promo option.
    private suspend fun fetchPromoEnabled() {
        val enabled = when (val result = isPromoCodeEnabled.fetch()) {
            is Result.Success -> result.value
            is Result.Failure -> false
        }
        promoEnabledLiveData.postValue(enabled)
    }

    private suspend fun fetchPreBookingEnabled() {
        val liveData = preBookingEnabledLiveData
        liveData.postValue(isPreBookingEnabled.get())
    }

    // The dialog's action calls refresh.
    private fun createErrorDialog(message: String?, title: String? = null): Destination {
        return errorDialog(message, getApplication<Application>(), title) { refresh() }
    }

    // Cancels a running booking before resetState nulls bookingJob, so its late result is ignored.
    // The stored offer is saved as null before onDismissed runs.
    override fun requestDismiss() {
        bookingJob?.cancel()
        preferredOfferId = null
        resetState()
        viewModelScope.launch(Dispatchers.IO) {
            saveSelectedOffer(null)
            onDismissed()
        }
    }

    // Compares pickup and destination with the last read, then stores the new ones even when the
    // fetch is only forced. Example: just after resetState, lastAddresses is null, so any loaded
    // address counts as changed. A failed address read gives null, which equals a null last value
    // and skips the fetch unless the last fetch failed.
    private suspend fun canFetchFleets(): Boolean {
        val addresses = when (val result = getBookingAddresses()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
        val changed = addresses?.pickup != lastAddresses?.pickup ||
            addresses?.destination != lastAddresses?.destination
        lastAddresses = addresses
        return changed || fleetsFetchFailed
    }

    // Clears the selection and booking state, but not preferredOfferId or what the LiveData hold.
    // A null lastAddresses makes the next canFetchFleets see any loaded address as a change.
    internal fun resetState() {
        selectedOfferId = null
        selectedFleet = null
        selectedOffer = null
        fleets = null
        partnerMessageDismissed = false
        fleetsFetchFailed = false
        isInitialized = false
        selectedCoupon = null
        lastAddresses = null
        bookingJob = null
        confirmationShown = false
        primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
    }

    // Picks the first match among preferredOfferId, the current offer's id, selectedOfferId, and
    // then the fleet's first offer; the result is null with no fleet or no offers. Example:
    // preferred is null, the current offer is not in this fleet, and the stored id matches offer
    // B, so B is picked.
    private fun selectOffer() {
        selectedOffer = selectedFleet?.offers?.firstOrNull { it.id == preferredOfferId }
            ?: selectedFleet?.offers?.firstOrNull { it.id == selectedOffer?.id }
            ?: selectedFleet?.offers?.firstOrNull { it.id == selectedOfferId }
            ?: selectedFleet?.offers?.getOrNull(0)
        // The payment method is reloaded and the shown event tracked only after updateEta has
        // saved the offer and its ETA.
        updateEta().invokeOnCompletion {
            viewModelScope.launch(Dispatchers.IO) { fetchPaymentMethod() }
            trackAnalytics(analyticsTracker, OffersShown)
        }
    }

    // The fleet is the one containing the stored offer id. If no fleet has it (a fresh fetch clears
    // the stored id), the first fleet is selected.
    private fun updateFleets() {
        val fleetId = fleets?.fleets
            ?.firstOrNull { fleet -> fleet.offers.any { it.id == selectedOfferId } }
            ?.id ?: fleets?.fleets?.firstOrNull()?.id
        fleetsLiveData.postValue(createFleetTabs(fleetId))
        selectFleet(fleetId)
        prepareOffers()
        // A preferred id survives only if it equals the stored id; otherwise it is dropped before
        // selectOffer.
        val preferredId = preferredOfferId
        if (preferredId != null && preferredId != selectedOfferId) {
            preferredOfferId = null
        }
        selectOffer()
        updateVisibleOffers()
    }

    // The notes option is marked added only when hasAlraVel returns Status.Success.
    internal fun fetchAlraVel() {
        viewModelScope.launch(Dispatchers.IO) {
            val liveData = notesAddedLiveData
            liveData.postValue(hasAlraVel() is Status.Success)
        }
    }

    // A failed read counts as no pickup time and gives the book-now button.
    private fun fetchDate() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = getPickupTime()
            if (result is Result.Success) {
                onPickupTimeLoaded(result.value)
            } else if (result is Result.Failure) {
                onPickupTimeLoaded(null)
            }
        }
    }

    // Copies the keys under the lock, then fetches each fare on its own IO coroutine. A success
    // writes into that offer's state and redraws; a failure leaves the fare null. If fareMap was
    // cleared in between, the lookup gives null and the value is dropped, though showOffers still
    // runs.
    private fun fetchFares() {
        val offers = synchronized(fareMap) { fareMap.keys.toList() }
        for (offer in offers) {
            val job = viewModelScope.launch(Dispatchers.IO) {
                val result = getFare(offer)
                if (result is Result.Success) {
                    synchronized(fareMap) { fareMap[offer] }?.fare = result.value
                    showOffers()
                }
            }
            fareJobs.add(job)
        }
    }

    // Skipped unless forced, the addresses changed or the last fetch failed. The banner is cleared
    // before the request goes out.
    internal suspend fun fetchFleets(forceFetch: Boolean) {
        if (!canFetchFleets() && !forceFetch) return
        bannerLiveData.postValue(null)
        fleetsFetchFailed = false
        fleetsStateLiveData.postValue(2)
        when (val result = getFleets()) {
            is FleetsResult.Success -> {
                // A success first clears the in-memory and stored selection, including
                // preferredOfferId, so updateFleets opens the first fleet's first offer.
                resetFleetViewModelData()
                if (result.fleets.fleets.isNotEmpty()) {
                    fleets = result.fleets
                    fleetsStateLiveData.postValue(0)
                } else {
                    // An empty list counts as a failure of the fleets part.
                    fleetsStateLiveData.postValue(1)
                }
            }
            is FleetsResult.NetworkError -> {
                // The previous fleets stay, the sheet closes and a retry dialog is posted. The
                // fleets part is set to 0 so the sheet is not left loading. Retry forces a fetch
                // and then reapplies the selection.
                fleetsFetchFailed = true
                fleetsLoadedLimit = 4
                closeLiveData.postValue(LiveEvent(CloseSheet))
                navigationEvent.postValue(
                    LiveEvent(
                        NetworkErrorDialog(
                            onClose = { trackAnalytics(analyticsTracker, NetworkErrorClosed) },
                            onRetry = {
                                viewModelScope.launch(Dispatchers.IO) {
                                    fetchFleets(forceFetch = true)
                                    updateFleets()
                                }
                            }
                        )
                    )
                )
                fleetsStateLiveData.postValue(0)
            }
            is FleetsResult.Failure -> {
                resetFleetViewModelData()
                fleetsStateLiveData.postValue(1)
            }
            else -> Unit
        }
    }

    // With no method, the title asks for one, and the subtitle, detail and content description are
    // null; paymentMethodIcon is still called, with null.
    private suspend fun createPaymentButton(): PaymentButtonModel {
        val method = selectedPaymentMethod
        val title = if (method == null) {
            getString(R.string.booking_screen_button_selectPaymentMethod)
        } else {
            method.paymentTitle(getApplication<Application>())
        }
        val subtitle = selectedPaymentMethod?.paymentSubtitle(getApplication<Application>())
        val icon = IconModel(paymentMethodIcon(selectedPaymentMethod))
        val detail = selectedPaymentMethod?.paymentDetail(getApplication<Application>())
        val onClick = { viewModelScope.launch(Dispatchers.IO) { onPaymentMethodClick() }; Unit }
        val contentDescription = selectedPaymentMethod?.paymentContentDescription(getApplication<Application>())
        val cell = CellModel(
            title = title,
            subtitle = subtitle,
            detail = detail,
            leadingIcon = icon,
            onClick = onClick,
            contentDescription = contentDescription
        )
        return PaymentButtonModel(cell)
    }

    // Returns a cell only when visible is exactly true, so a setting not yet loaded (null) hides
    // the option; a null selected gives an unselected badge.
    private fun createOption(
        visible: Boolean?,
        selected: Boolean?,
        title: String,
        icon: Int,
        onClick: () -> Unit
    ): OptionCellModel? {
        var option: OptionCellModel? = null
        if (visible == true) {
            option = OptionCellModel(icon, title, BadgeModel(selected ?: false), onClick)
        }
        return option
    }

    override val bannerModel get() = bannerLiveData

    // Stops the spinner and frees bookingJob before posting, so the dialog's actions can start a
    // new booking.
    private fun showDestination(event: LiveEvent<Destination>) {
        primaryButtonLiveData.postValue(primaryButtonLiveData.value?.copy(isLoading = false))
        bookingJob = null
        navigationEvent.postValue(event)
    }

    // Adds a fresh state for each offer of the selected fleet, holding the ETA minutes as text.
    // Entries from earlier fleets stay in offerMap, and running it again replaces this fleet's
    // states, dropping fares already fetched for them.
    private fun prepareOffers() {
        selectedFleet?.offers?.forEach { offer ->
            val state = OfferFareState()
            state.eta = offer.etaMinutes?.toString()
            offerMap[offer] = state
        }
    }

    // The stored offer is read before the fleets, so that updateFleets can reopen its fleet. The
    // pickup time, payment method and settings load in parallel. invokeOnCompletion fires on
    // failure and cancellation too, so updateFleets runs in every case.
    override fun initialize() {
        fleetsLoadedLimit = 1
        viewModelScope.launch(Dispatchers.IO) {
            fetchSelectedOffer()
            fetchFleets(forceFetch = false)
        }.invokeOnCompletion { updateFleets() }
        fetchDate()
        viewModelScope.launch(Dispatchers.IO) { fetchPaymentMethod() }
        startObserving()
    }

    // A tap on the selected tab is ignored. A switch cancels pending fare jobs, rebuilds the tabs
    // and clears every offer choice, so selectOffer falls back to the new fleet's first offer.
    private fun createFleetTabs(selectedId: String?): List<FleetModel>? {
        return fleets?.fleets?.map { fleet ->
            FleetModel(fleet.id, fleet.name, fleet.id == selectedId) { id: String ->
                val tab = fleetsLiveData.value?.firstOrNull { it.id == id }
                if (tab != null && !tab.isSelected) {
                    trackAnalytics(analyticsTracker, FleetTabClicked)
                    fareJobs.forEach { it.cancel() }
                    fleetsLiveData.postValue(createFleetTabs(id))
                    selectFleet(id)
                    if (selectedFleet != null) {
                        prepareOffers()
                        preferredOfferId = null
                        selectedOffer = null
                        selectedOfferId = null
                        selectOffer()
                        updateVisibleOffers()
                    }
                }
            }
        }
    }

    // Reads the three settings one after another on a single IO coroutine.
    private fun startObserving() {
        if (!isInitialized) {
            isInitialized = true
            viewModelScope.launch(Dispatchers.IO) {
                fetchNotesEnabled()
                fetchPromoEnabled()
                fetchPreBookingEnabled()
            }
        }
    }

    // Also saves a null offer to the store, not only clearing the in-memory choice.
    private suspend fun resetFleetViewModelData() {
        preferredOfferId = null
        saveSelectedOffer(null)
        selectedOfferId = null
        selectedFleet = null
        selectedOffer = null
        fleets = null
    }

    internal fun sendBookingRequest() {
        if (bookingJob == null) {
            // Started once held: a job that ends at once must not leave itself in bookingJob.
            bookingJob = viewModelScope.launch(Dispatchers.IO, CoroutineStart.LAZY) { performBookingRequest() }
            bookingJob?.start()
        }
    }

    // An unknown or null id leaves no selected fleet. A coupon bound to another fleet is dropped.
    // Example: a coupon for fleet A and a switch to B set the coupon to null.
    private fun selectFleet(fleetId: String?) {
        val fleet = fleets?.fleets?.firstOrNull { it.id == fleetId }
        selectedFleet = fleet
        if (selectedCoupon?.fleetId != fleet?.id) {
            selectedCoupon = null
        }
    }

    // Returns its job so that selectOffer can wait for the save. A null offer is saved as null and
    // passes a null ETA.
    internal fun updateEta(): Job = viewModelScope.launch(Dispatchers.IO) {
        saveSelectedOffer(selectedOffer)
        // The stored offer's id, as fetchSelectedOffer would read it back: updateFleets keeps its fleet.
        selectedOfferId = selectedOffer?.id
        saveEta(selectedOffer?.etaMinutes)
    }

    // All parts loaded gives 0; otherwise any failure wins over loading. Example: fleets 0, offer
    // 1 and payment 2 give 1. If no part is 0, 1 or 2 as these checks need, the previous state
    // stays.
    private fun updateLoadingState() {
        if (fleetsStateLiveData.value == 0 && offerStateLiveData.value == 0 && paymentStateLiveData.value == 0) {
            setLoadingState(0)
            return
        }
        if (fleetsStateLiveData.value == 1 || offerStateLiveData.value == 1 || paymentStateLiveData.value == 1) {
            setLoadingState(1)
        } else if (fleetsStateLiveData.value == 2 || offerStateLiveData.value == 2 || paymentStateLiveData.value == 2) {
            setLoadingState(2)
        }
    }

    // A surge on the shown offer's fare takes priority over the partner message. Type ordinal 0
    // goes through priceFormatter and 1 through percentFormatter as a whole number. Ordinal 2
    // gives no surge banner, so the partner message may show instead. Each call that builds a
    // banner also tracks its analytics event.
    private fun updateBanner() {
        val liveData = bannerLiveData
        val surgeBanner: BannerModel? = selectedOffer?.let { synchronized(fareMap) { fareMap[it] } }?.fare?.surge?.let { amount ->
            val surge = when (amount.type.ordinal) {
                0 -> priceFormatter.format(amount.amountAsType)
                1 -> percentFormatter.format(amount.amountAsType?.toInt())
                2 -> null
                else -> throw NoWhenBranchMatchedException()
            }
            if (surge != null) {
                trackAnalytics(analyticsTracker, SurgePricingShown)
                val message = getString(R.string.surge_pricing_message, surge)
                BannerModel(CellModel(title = message))
            } else {
                null
            }
        }
        // Shown only for PARTNER fleets until the dismiss icon sets partnerMessageDismissed and
        // redraws; resetState brings it back.
        val banner = surgeBanner ?: if (selectedFleet?.type == FleetType.PARTNER && !partnerMessageDismissed) {
            trackAnalytics(analyticsTracker, PartnerFleetShown)
            val message = getString(R.string.partner_fleet_message)
            val dismissIcon = IconModel(
                iconRes = R.drawable.ic_clear,
                onClick = {
                    partnerMessageDismissed = true
                    updateBanner()
                }
            )
            BannerModel(CellModel(title = message, trailingIcon = dismissIcon))
        } else {
            null
        }
        liveData.postValue(banner)
    }

    override fun refresh() {
        trackAnalytics(analyticsTracker, OffersRefreshed)
        if (selectedPaymentMethod == null) {
            viewModelScope.launch(Dispatchers.IO) { fetchPaymentMethod() }
        }
    }

    private fun onNotesClick() {
        trackAnalytics(analyticsTracker, NotesClicked)
        navigateToNotes()
    }

    // The pre-booking picker saved a pickup time (or none): the book button shows it.
    fun onDateSelected() = fetchDate()

    private fun onBookLaterClick() {
        trackAnalytics(analyticsTracker, BookLaterClicked)
        navigateToBookLater()
    }

    private fun onCouponsClick() {
        trackAnalytics(analyticsTracker, CouponsClicked)
        navigateToCoupons()
    }

    private fun updateNotesOption() {
        notesOptionLiveData.postValue(
            createOption(
                notesEnabledLiveData.value,
                notesAddedLiveData.value,
                getString(R.string.booking_screen_button_notes),
                R.drawable.ic_note,
                ::onNotesClick
            )
        )
    }

    // Builds a cell for each fareMap entry but posts only the first one as the selected offer
    // item. An empty fareMap posts null and no ready event. It also runs from fare coroutines on
    // IO threads.
    private fun showOffers() {
        val entries = synchronized(fareMap) { fareMap.toList() }
        val cells = ArrayList<OfferCellModel>(entries.size)
        for ((offer, state) in entries) {
            val fare = state.fare
            val coupon = selectedCoupon
            val current = selectedOffer
            var onInfoClick: ((String) -> Unit)? = null
            val isSelected = current?.id == offer.id
            // The info action appears only when the fleet has more than one offer, and it passes
            // the fleet id, not the offer id.
            if ((selectedFleet?.offers?.size ?: 0) > 1) {
                onInfoClick = { _: String ->
                    selectedFleet?.let { onFleetInfoClick(it.id) }
                }
            }
            // Larger vehicles get the van icon
            val iconRes = if (offer.capacity <= 6) R.drawable.ic_offer_car else R.drawable.ic_offer_van
            val passengers = getQuantityString(
                R.plurals.offers_screen_label_passengers,
                offer.capacity,
                offer.capacity.toString()
            )
            val isSpecialVehicle = offer.vehicleType.ordinal == 1
            val price = formatFare(fareFormatter, fare).price
            val note = fareNote(getApplication<Application>(), fare)
            val priceDetail = formatFare(fareFormatter, fare).detail
            // The discount text also depends on whether this cell is the selected offer.
            val discount = discountText(priceFormatter, percentFormatter, coupon, isSelected)
            cells.add(
                OfferCellModel(
                    id = offer.id,
                    name = offer.name,
                    description = offer.description,
                    iconRes = iconRes,
                    passengers = passengers,
                    price = price,
                    priceDetail = priceDetail,
                    fareNote = note,
                    discount = discount,
                    isSpecialVehicle = isSpecialVehicle,
                    onInfoClick = onInfoClick,
                    isHighlighted = offer.isHighlighted,
                    eta = state.eta?.let { getString(R.string.offer_eta_minutes, it) }.orEmpty()
                )
            )
        }
        val first = cells.firstOrNull()
        selectedOfferLiveData.postValue(first)
        if (first != null) {
            offerReadyLiveData.postValue(LiveEvent(OfferReady))
        }
        // The banner is rebuilt after each redraw, because a fare and its surge may have just
        // arrived.
        updateBanner()
    }

    private fun updateOptions() {
        val list = listOf(promoOptionLiveData.value, preBookOptionLiveData.value, notesOptionLiveData.value)
        optionsLiveData.postValue(list.filterNotNull())
    }

    private fun updatePreBookOption() {
        preBookOptionLiveData.postValue(
            createOption(
                preBookingEnabledLiveData.value,
                preBookSelectedLiveData.value,
                getString(R.string.pre_booking_offer_screen_cta_label),
                R.drawable.ic_calendar,
                ::onBookLaterClick
            )
        )
    }

    private fun updatePromoOption() {
        promoOptionLiveData.postValue(
            createOption(
                promoEnabledLiveData.value,
                couponsLiveData.value,
                getString(R.string.promo_code_offer_button_title),
                R.drawable.ic_tag,
                ::onCouponsClick
            )
        )
    }

    // Shows one offer: the preferred offer, else the selected offer, if prepareOffers created it,
    // otherwise the fleet's first. An empty or missing fleet leaves fareMap empty, so showOffers posts null.
    private fun updateVisibleOffers() {
        synchronized(fareMap) {
            fareMap.clear()
            val fleet = selectedFleet
            if (fleet != null) {
                val preferredId = preferredOfferId ?: selectedOffer?.id
                val added = if (preferredId != null) {
                    offerMap.keys.firstOrNull { it.id == preferredId }?.let { offer ->
                        fareMap[offer] = offerMap[offer] ?: OfferFareState()
                    }
                } else {
                    null
                }
                if (added == null) {
                    fleet.offers.firstOrNull()?.let { offer ->
                        fareMap[offer] = offerMap[offer] ?: OfferFareState()
                    }
                }
            }
        }
        // Fares are fetched only for the shown offer. The cell is posted once right away without a
        // fare, then again when the fare arrives.
        fetchFares()
        showOffers()
    }
}
