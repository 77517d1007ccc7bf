/*
 * Drives an offer-confirmation screen. It loads the fare, the pickup and destination addresses and
 * the chosen payment method into LiveData fields that a view reads through the
 * PairingDriverViewModel getters. It then sends one booking request at a time and sends each
 * outcome to a constructor callback, a navigation event or an error dialog. The selected method,
 * the addresses and the summary item are shared state that clearBookingState resets. Once reset,
 * the next refresh reloads the summary and the next fetchCurrentBooking fetches the addresses
 * again.
 */
package app.pairing.finalization

import android.app.Application
import android.graphics.drawable.Drawable
import analytics2.PairPayDismissPromptCancelSelectedEvent
import analytics2.PairPayDismissPromptViewedEvent
import analytics2.PairPayOfferConfirmFailedEvent
import analytics2.PairPayOfferConfirmSucceededEvent
import analytics2.PairPayOfferScreenViewedEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.BookingLoader
import app.di.CommonInProgressDialogEvent
import app.di.CommonInProgressDisabledDialogEvent
import app.di.DialogEvent2
import app.di.PairingConfirmDismissEvent
import app.di.PairingServiceErrorEvent
import app.drivervehicle.DriverVehicleInfo
import app.net.resource.LiveEvent
import app.payment.TabViewModel
import app.payment.getAppDrawable
import app.payment.getCardBrandSmallIcon
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.stripe.NativePaymentMethodCreator
import app.result2.Result
import app.result2.Status
import app.util.paymentMethodDetails
import app.util.paymentMethodHint
import app.util.paymentMethodIconText
import app.util.paymentMethodName
import app.util.parcel.PaymentMethod2
import booking.fare.CurrentBookingFareUseCase
import booking.state.BookingState
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import cz.DialogModelFactory
import fare.FareType
import app.format.FareFormatter
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.payment.card.PaymentCardRepository
import app.booking.remote.BookingRemoteSource
import app.address.AddressRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.payment.method.PaymentMethodMapper
import nt.PaymentMethodItemModel
import com.belronex.core.domain.model.DomainNavigationParams
import kotlinx.coroutines.Dispatchers
import app.pairing.DriverStatus
import app.state.PairingState

/**
 * The lambda parameters hand control back to the owner. handleBookingResult calls onRideAccepted,
 * bookingErrorHandler and onPaymentCardSelected from a coroutine on Dispatchers.IO, so they run
 * off the main thread.
 */
class PairingFinalizationViewModelImpl(
    application: Application,
    private val pairingRepository: BookingRemoteSource,
    private val addressRepository: AddressRepository,
    internal val analyticsTracker: TrackAnalyticsEventUseCase,
    private val offerRepository: CurrentBookingFareUseCase,
    private val fareFormatter: FareFormatter,
    private val onPairingSuccess: () -> Unit,
    private val paymentMethodsProvider: PaymentMethodMapper,
    internal val paymentDetailsUseCase: PaymentCardRepository,
    internal val onBackPressed: () -> Unit,
    private val bookingRequestUseCase: BookingLoader,
    internal val navigationHandler: NativePaymentMethodCreator,
    private val onRideAccepted: (paymentMethodId: String?, clientSecret: String) -> Unit,
    private val bookingErrorHandler: suspend () -> Unit,
    private val onPaymentCardSelected: (navigation: DomainNavigationParams.EditCard) -> Unit,
    internal val onRetryAction: suspend () -> Unit,
    internal val onCancelAction: suspend () -> Unit,
) : TabViewModel(application),
    PairingDriverViewModel {

    /**
     * The getters below expose these fields under other names, so the field name does not match
     * what the view shows. For example, driverName carries the pay button text and pairingCode
     * carries the screen title.
     */
    private val driverName = MutableLiveData<String>()
    private val pairingCode = MutableLiveData<String>()
    /**
     * Holds the destination description and is exposed through getErrorMessage.
     */
    private val address = MutableLiveData<String>()
    private val driverDetails = MutableLiveData<PairingDriverDetailsViewModel>()
    private val driverDetailsSheet = MutableLiveData<DriverVehicleInfo>()
    /**
     * Each dialog is wrapped in a LiveEvent before it is posted here.
     */
    val dialogEvent = MutableLiveData<LiveEvent<DialogEvent2>>()
    private val pairingState = MutableLiveData<PairingState>()
    private val bookingSummary = MutableLiveData<PaymentMethodItemModel>()
    val navigationEvent = MutableLiveData<LiveEvent<NavigationEvent>>()
    private val fareDetailDisplay = MutableLiveData<DriverStatus>()

    /**
     * Follows bookingSummary. When clearBookingState posts a null summary, the safe call makes
     * this image null as well.
     */
    private val driverImage: LiveData<Drawable?> = bookingSummary.map {
        it?.iconDrawable
    }
    /**
     * There is only one instance. updateFareDetails changes its fields in place and posts the same
     * object again, so observers always get this one reference.
     */
    internal val fareDetails = DriverStatus()

    /**
     * Stays non-null while a request runs, which lets launchBookingRequest ignore further calls.
     */
    private var sendBookingRequestJob: Job? = null
    /**
     * While this is non-null, refresh skips reloading the payment summary.
     */
    internal var selectedPaymentMethod: PaymentMethod2? = null
    private var currentPaymentMethodItem: PaymentMethodItemModel? = null
    /**
     * fetchCurrentBooking calls fetchAddress only when both addresses are null.
     */
    private var pickupAddress: DomainAddress? = null
    private var destinationAddress: DomainAddress? = null

    override fun getDriverName(): MutableLiveData<String> = driverName
    override fun getPairingCode(): MutableLiveData<String> = pairingCode
    override fun getPairingState(): MutableLiveData<PairingState> = pairingState
    override fun getNotice(): MutableLiveData<PaymentMethodItemModel> = bookingSummary
    override fun getDriverImage(): LiveData<Drawable?> = driverImage
    override fun getDriverDetails() = driverDetails
    override fun getDeviceInfo() = driverDetailsSheet
    override fun getDriverStatus() = fareDetailDisplay
    /**
     * Returns the field that holds the destination description, not a separate error text.
     */
    override fun getErrorMessage(): MutableLiveData<String> = address

    override fun onStart() {
        // Posted on every start. Confirming clears local state before the confirm is tracked and onCancelAction runs in a
        // coroutine. Declining and cancelling log the same event.
        dialogEvent.postValue(
            LiveEvent(
                PairingConfirmDismissEvent(
                    positiveAction = {
                        clearBookingState()
                        viewModelScope.launch(Dispatchers.IO) {
                            onConfirmDismissDialogCoroutine()
                        }
                    },
                    negativeAction = {
                        trackAnalyticsEventAsync(analyticsTracker, PairPayDismissPromptCancelSelectedEvent)
                    },
                    onShownCallback = {
                        trackAnalyticsEventAsync(analyticsTracker, PairPayDismissPromptViewedEvent)
                    },
                    onCancel = {
                        trackAnalyticsEventAsync(analyticsTracker, PairPayDismissPromptCancelSelectedEvent)
                    }
                )
            )
        )
    }

    /**
     * Uses postValue throughout, so it can run from the IO coroutines in handleBookingResult as
     * well as from the main thread. Nulling the fields sets up the refresh and fetchCurrentBooking
     * conditions to load again.
     */
    internal fun clearBookingState() {
        address.postValue(null)
        pairingState.postValue(null)
        currentPaymentMethodItem = null
        selectedPaymentMethod = null
        pickupAddress = null
        destinationAddress = null
        bookingSummary.postValue(null)
    }

    internal fun fetchAddress() {
        viewModelScope.launch(Dispatchers.IO) {
            // On ErrorResult nothing is changed, so any earlier addresses and destination text
            // stay as they were.
            when (val result = addressRepository.getAddresses()) {
                is Result.SuccessResult -> {
                    val addresses = result.data
                    pickupAddress = addresses.pickup
                    destinationAddress = addresses.destination
                    // Posts null when there is no destination, even if a pickup address is
                    // present.
                    address.postValue(addresses.destination?.description)
                }
                is Result.ErrorResult -> {
                }
            }
        }.invokeOnCompletion {
            // Runs once the address lookup has finished, whatever its outcome
            viewModelScope.launch(Dispatchers.IO) {
                // invokeOnCompletion takes a plain handler, not a suspending one, so a new
                // coroutine is needed to call the suspending onRetryAction. It also runs if the
                // lookup job was cancelled.
                onRetryAction()
            }
        }
    }

    fun fetchCurrentBooking() {
        // Fixed strings are posted right away, before the fare or the addresses arrive.
        pairingCode.postValue(getStringFromApplication(R.string.pair_pay_offer_screen_title))
        driverName.postValue(getStringFromApplication(R.string.pair_pay_offer_pay_button))

        // The fare is loaded in its own coroutine and does not wait for the address lookup started
        // below.
        viewModelScope.launch(Dispatchers.IO) {
            updateFareDetails()
        }

        // If only one of the two addresses is set, no new fetch happens.
        if (pickupAddress == null && destinationAddress == null) {
            fetchAddress()
        }
    }

    /**
     * Maps the fare type to a label. For example, FareType.RANGE gives the range-fare string, and
     * priceRange is filled from the formatter.
     */
    suspend fun updateFareDetails() {
        when (val result = offerRepository.fetchFare()) {
            is Result.SuccessResult -> {
                with(fareDetails) {
                    label = when (result.data.type) {
                        FareType.FIXED -> getStringFromApplication(R.string.pair_pay_offer_fixed_fare)
                        FareType.ESTIMATE -> getStringFromApplication(R.string.pair_pay_offer_estimated_fare)
                        FareType.RANGE -> getStringFromApplication(R.string.pair_pay_offer_range_fare)
                    }
                    // format is called once for price and again for priceRange on the same fare
                    // data.
                    price = fareFormatter.format(result.data).price
                    isVisible = true
                    priceRange = fareFormatter.format(result.data).priceRange
                    fareDetailDisplay.postValue(fareDetails)
                }
            }
            is Result.ErrorResult -> {
                with(fareDetails) {
                    // Only the visibility flag changes here. Any label and price from an earlier
                    // success stay on the object but are hidden.
                    isVisible = false
                    fareDetailDisplay.postValue(fareDetails)
                }
            }
        }
    }

    /**
     * Builds the payment row for the summary. The card-brand icon extension is called on a
     * nullable receiver, so it gets a null method when nothing is selected.
     */
    internal suspend fun loadBookingSummary() {
        when (val paymentMethodResult = paymentMethodsProvider.getPaymentMethod()) {
            is Result.SuccessResult -> {
                // Keeps the loaded method only when getPaymentDetails returns Status.Success. Any
                // other status leaves selectedPaymentMethod null, and the summary then shows the
                // select-payment prompt.
                selectedPaymentMethod = paymentMethodResult.data.takeIf {
                    val paymentDetailsResult = paymentDetailsUseCase.validate(paymentMethodResult.data)
                    paymentDetailsResult is Status.Success
                }
            }
            is Result.ErrorResult -> {
                selectedPaymentMethod = null
            }
        }

        // With no method selected, the title falls back to the select-payment string, and
        // description, subtitle and contentDescription are all null.
        PaymentMethodItemModel(
            cellModel = AddressSuggestionCell(
                title = selectedPaymentMethod?.let {
                    paymentMethodName(it, getApplication())
                } ?: getStringFromApplication(R.string.booking_screen_button_selectPaymentMethod),
                description = selectedPaymentMethod?.let {
                    paymentMethodDetails(it, getApplication())
                },
                subtitle = selectedPaymentMethod?.let {
                    paymentMethodHint(it, getApplication())
                },
                leadingAction = CellActionModel(selectedPaymentMethod.getCardBrandSmallIcon()),
                contentDescription = selectedPaymentMethod?.let {
                    paymentMethodIconText(it, getApplication())
                },
                onClick = OnPaymentMethodSelectedReference(this),
            ),
            iconDrawable = getAppDrawable(selectedPaymentMethod.getCardBrandSmallIcon()),
        ).let {
            // Keeps the item so invokeSummaryAction can reach its onClick later.
            currentPaymentMethodItem = it
            bookingSummary.postValue(it)
        }
    }

    /**
     * Does nothing until loadBookingSummary has built an item, and again after clearBookingState
     * has nulled it.
     */
    fun invokeSummaryAction() {
        currentPaymentMethodItem?.cellModel?.onClick?.invoke()
    }

    /**
     * If a request is still running, further calls are dropped rather than queued.
     */
    fun launchBookingRequest() {
        if (sendBookingRequestJob == null) {
            sendBookingRequestJob = viewModelScope.launch(Dispatchers.IO) {
                handleBookingResult()
            }
        }
    }

    private suspend fun handleBookingResult() {
        // The progress dialog is shown for the whole call to execute and hidden before the outcome
        // is handled.
        progressDialogEvent.postValue(LiveEvent(CommonInProgressDialogEvent))

        val bookingResult = bookingRequestUseCase.execute()

        progressDialogEvent.postValue(LiveEvent(CommonInProgressDisabledDialogEvent))

        // Cleared before the when block, so a handler that starts a new request, or a tap during a
        // result dialog, can launch again.
        sendBookingRequestJob = null
        when (bookingResult) {
            is BookingState.AuthorizationRequired -> {
                // Takes the payment method id and client secret from the result itself. The local
                // state is cleared first, and then both values go to onRideAccepted.
                navigationEvent.postValue(LiveEvent(NavigationEvent))

                val paymentMethodId = bookingResult.paymentMethodId
                val clientSecret = bookingResult.authorizationClientSecret
                clearBookingState()
                onRideAccepted(paymentMethodId, clientSecret)
            }
            is BookingState.BookingConfirmed -> {
                // After clearing state and tracking success, this branch calls
                // bookingErrorHandler.
                navigationEvent.postValue(LiveEvent(NavigationEvent))

                clearBookingState()
                trackAnalyticsEventAsync(analyticsTracker, PairPayOfferConfirmSucceededEvent)

                bookingErrorHandler()
            }
            is BookingState.Dismissed -> invokeSummaryAction()
            is BookingState.Unspecified -> {
                // Only a selected DomainCard opens the card editor with that card's id. Any other
                // method, or no method at all, does nothing.
                selectedPaymentMethod?.takeIf {
                    it is DomainCard
                }?.let {
                    onPaymentCardSelected(DomainNavigationParams.EditCard(it.id))
                }
            }
            is BookingState.NoCashAllowedError -> {
                // Builds the dialog from the result's error code, which may be null, and uses the
                // app name as its title.
                val paymentNoticeErrorModel = DialogModelFactory.create(
                    errorCode = bookingResult.error?.code,
                    errorTitle = getStringFromApplication(R.string.app_name),
                    application = getApplication(),
                    onTimeout = null
                )
                mainDialogEvent.postValue(
                    LiveEvent(paymentNoticeErrorModel)
                )
            }
            is BookingState.Cancelling -> {
            }
            is BookingState.TravelRulesError -> {
                // Same as the cash case, but with no title.
                val paymentNoticeErrorModel = DialogModelFactory.create(
                    errorCode = bookingResult.error?.code,
                    application = getApplication(),
                    errorTitle = null,
                    onTimeout = null
                )
                mainDialogEvent.postValue(
                    LiveEvent(paymentNoticeErrorModel)
                )
            }
            else -> {
                // Every other state shows the generic service error, with a dismiss handler that
                // refers back to this ViewModel, and records a confirm failure.
                mainDialogEvent.postValue(
                    LiveEvent(
                        PairingServiceErrorEvent(
                            onDismiss = OnBookingRequestErrorReference(this),
                        )
                    )
                )
                trackAnalyticsEventAsync(analyticsTracker, PairPayOfferConfirmFailedEvent)
            }
        }
    }

    /**
     * The screen-view event is tracked on every call. The summary is reloaded only while no
     * payment method is kept.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(analyticsTracker, PairPayOfferScreenViewedEvent)
        if (selectedPaymentMethod == null) {
            viewModelScope.launch(Dispatchers.IO) {
                loadBookingSummary()
            }
        }
    }

}
