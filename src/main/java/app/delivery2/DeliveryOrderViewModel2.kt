/*
 * Drives a delivery order form: it loads addresses, name, order ID, payment method, schedule time
 * and fare label from injected repositories into Compose states and LiveData, checks the form, and
 * sends the booking. Work runs on Dispatchers.IO in viewModelScope. load fills every row and
 * fetches the offer when it starts with no addresses. The confirm button checks pickup,
 * destination and name before calling requestDelivery, and prepareDeliveryRequest maps each
 * BookingState to a dialog event, an analytics event or a host callback. resetSelection clears
 * addresses, payment and fare label after a confirmed send or a dismissal, but keeps name, order
 * ID and schedule time.
 */
package app.delivery2

import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address.AddressRepository
import analytics2.DeliveryFormConfirmationFailed
import analytics2.DeliveryFormConfirmationSelected
import analytics2.DeliveryFormConfirmationSucceeded
import analytics2.DeliveryFormPrebookConfirmationFailedEvent
import analytics2.DeliveryFormPrebookConfirmationSelectedEvent
import analytics2.DeliveryFormPrebookConfirmationSucceededEvent
import analytics2.DeliveryFormViewedEvent
import app.booking.BookingLoader
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.format.DateFormatter
import app.delivery3.UseCase
import app.di.BookingCapacityDispatchError
import app.di.BookingDateValidationError
import app.di.DeliveryCountValidationEvent
import app.di.DuplicatedPrebookErrorEvent
import app.di.GenericErrorDialogEvent
import app.di.NoCoverageDispatchError
import app.format.FareFormatter
import com.belronex.core.domain.model.DomainNavigationParams
import app.net.resource.LiveEvent
import app.net.resource.invokeIfBothNonNull
import app.payment.TabViewModel
import app.payment.card.PaymentCardRepository
import app.payment.getCardBrandSmallIcon
import app.payment.getStringFromApplication
import app.payment.method.PaymentMethodMapper
import nt.PaymentMethodItemModel
import app.payment.trackAnalyticsEventAsync
import app.payment.stripe.NativePaymentMethodCreator
import app.profile.NameRepository
import app.result2.Result
import app.result2.Status
import app.schedule.ScheduleTimeProvider
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui.attrs.formatLabel
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.util.getDetail as getPaymentMethodDescription
import app.util.getLabel as getPaymentMethodLabel
import app.util.getSubtitle as getPaymentMethodSubtitle
import app.util.parcel.PaymentMethod2
import booking.delivery.SaveCurrentDeliveryInfoUseCase
import booking.fare.CurrentBookingFareUseCase
import booking.state.BookingState
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.payment.DomainCard
import com.vip.taxi.R
import fare.DomainFareType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import model.DeliveryScheduleModel
import ixmelix.OfferFetcher
import java.time.ZonedDateTime

/**
 * The function-typed parameters at the end are how the form hands control back to its host:
 * opening the address editors, the date picker and the payment screens, and reporting a confirmed
 * or dismissed booking. onConfirmationRequired and onDismissRequested are suspend functions, so
 * this class calls them only from coroutines.
 */
class DeliveryOrderViewModel2(
    application: Application,
    @Suppress("MemberVisibilityCanBePrivate")
    val bookingRepository: OfferFetcher,
    val addressRepository: AddressRepository,
    val nameRepository: NameRepository,
    val fareRepository: CurrentBookingFareUseCase,
    val paymentRepository: PaymentMethodMapper,
    val cardRepository: PaymentCardRepository,
    val settings: SaveCurrentDeliveryInfoUseCase,
    val bookingUseCase: BookingLoader,
    val analytics: NativePaymentMethodCreator,
    val scheduleTimeProvider: ScheduleTimeProvider,
    val isScheduleEnabled: UseCase<Boolean>,
    val navigator: TrackAnalyticsEventUseCase,
    val fareFormatter: FareFormatter,
    val dateFormatter: DateFormatter,
    val onEditPickupAddress: () -> Unit,
    val onEditDeliveryAddress: () -> Unit,
    val requestDateSelector: () -> Unit,
    val onDeliveryConfirmed: (String?, String) -> Unit,
    val onConfirmationRequired: suspend () -> Unit,
    val onAddPaymentMethod: () -> Unit,
    val onPaymentCardSelected: (DomainNavigationParams.EditCard) -> Unit,
    val onDismissRequested: suspend () -> Unit
) : TabViewModel(application), DeliveryOrderViewModel {

    /**
     * Stores the time that prepareDeliveryRequest and showStatusMessage use to pick analytics
     * events, then rebuilds the schedule row. A non-null time is formatted and the button reads as
     * a reset; a null time shows no date and the plain schedule label. Visibility is read from
     * isScheduleEnabled on each call, and the row is posted, so this works from an IO coroutine.
     */
    private suspend fun DeliveryOrderViewModel2.applyScheduleTime(time: ZonedDateTime?) {
        scheduledTime = time
        scheduleLiveData.postValue(DeliveryScheduleModel(
            isVisible = isScheduleEnabled.execute(),
            scheduledDate = time?.let { dateFormatter.format(it) },
            scheduleButton = PrimaryButtonModel(
                onClick = { requestDateSelector() },
                title = getStringFromApplication(
                    if (time != null) {
                        R.string.scheduled_delivery_reset_button
                    } else {
                        R.string.schedule_delivery_button
                    }
                )
            )
        ))
    }

    /**
     * Passes both current addresses to FetchOfferSuspend through invokeIfBothNonNull. The
     * addresses are the ones read by updateAddress or set by the address helpers.
     */
    internal suspend fun DeliveryOrderViewModel2.awaitBothAddresses() {
        invokeIfBothNonNull(pickupAddress, destinationAddress) { a, b ->
            FetchOfferSuspend(this)(a, b)
        }
    }

    /**
     * Set only by sendDeliveryRequest and cleared once bookingUseCase.execute returns. Repeat
     * calls are ignored while a booking executes, but are accepted again while its result is still
     * being handled.
     */
    private var sendRequestJob: Job? = null
    private var pickupAddress: DomainAddress? = null
    private var destinationAddress: DomainAddress? = null
    /**
     * In updatePaymentInfo this holds a method only after cardRepository.validate returned
     * Status.Success. Null shows the select-payment placeholder in the summary.
     */
    internal var selectedPayment: PaymentMethod2? = null
    private var summary: PaymentMethodItemModel? = null
    private var scheduledTime: ZonedDateTime? = null
    /**
     * Fare text built by updateFare. When it is set, it takes the payment row's label and the
     * method's own label moves to the value.
     */
    private var paymentLabel: String? = null
    /**
     * The four field states are Compose MutableStates, and writing .value recomposes their
     * readers. resetSelection swaps the pickup and destination holders for new ones; the getters
     * below pick these up because they read the field each time.
     */
    private var pickupFieldState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    internal var orderIdFieldState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    private var destinationFieldState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())
    internal var nameFieldState: MutableState<InputFieldModel> = mutableStateOf(InputFieldModel())

    private suspend fun DeliveryOrderViewModel2.prepareDeliveryRequest() {
        // The spinner stays on for the whole call, and the call after the when turns it off
        // whichever branch ran.
        setProgressIndicatorVisible(true)

        val state = bookingUseCase.execute()
        // Cleared before the branches run, so from here on sendDeliveryRequest accepts a new send.
        sendRequestJob = null

        when (state) {
            is BookingState.AuthorizationRequired -> {
                // A payment that needs authorization still counts as sent: the form is reset, and
                // the host receives the payment method id, which may be null, and the client
                // secret.
                requestStateLiveData.postValue(LiveEvent(DeliveryRequestSent))
                resetSelection()
                onDeliveryConfirmed(
                    state.paymentMethodId,
                    state.authorizationClientSecret
                )
            }
            is BookingState.BookingConfirmed -> {
                requestStateLiveData.postValue(LiveEvent(DeliveryRequestSent))
                resetSelection()

                // resetSelection does not clear scheduledTime, so a scheduled order still logs the
                // prebook success event here.
                trackAnalyticsEventAsync(
                    navigator,
                    if (scheduledTime == null) DeliveryFormConfirmationSucceeded
                    else DeliveryFormPrebookConfirmationSucceededEvent
                )

                onConfirmationRequired()
            }
            is BookingState.Cancelling -> {

            }
            is BookingState.Dismissed -> {
                // Both cells that refreshSummary builds call onAddPaymentMethod on click, so this
                // reopens the payment picker. Nothing happens if no summary was built yet or if
                // resetSelection cleared it.
                summary?.cellModel?.onClick?.invoke()
                setProgressIndicatorVisible(false)
            }
            is BookingState.Idle -> {
                // Both the confirm action and the cancel action of this dialog close the form
                // through requestDismiss.
                mainResults.postValue(
                    LiveEvent(
                        DeliveryCountValidationEvent(
                            positiveAction = { requestDismiss() },
                            onCancel = { requestDismiss() }
                        )
                    )
                )

                showStatusMessage()
            }
            is BookingState.Loading -> {


                // BookingValidationErrorRef is built with this view model and passed as the
                // dialog's on-shown callback.
                mainResults.postValue(
                    LiveEvent(
                        BookingDateValidationError(
                            onShownCallback = BookingValidationErrorRef(this)
                        )
                    )
                )

                showStatusMessage()
            }
            is BookingState.BookingDispatchError -> {

                // No failure analytics is logged for no coverage, no driver or a duplicate
                // booking; only the Idle, Loading and fallback branches call showStatusMessage.
                mainResults.postValue(
                    LiveEvent(
                        NoCoverageDispatchError(
                            onDismiss = { requestDismiss() },
                        )
                    )
                )
            }
            is BookingState.NoDriverAvailableError -> {
                mainResults.postValue(
                    LiveEvent(
                        BookingCapacityDispatchError
                    )
                )
            }
            is BookingState.DuplicateBookingError -> {
                mainResults.postValue(
                    LiveEvent(
                        DuplicatedPrebookErrorEvent
                    )
                )
            }
            is BookingState.Unspecified -> {
                // Only a card payment leads to its edit screen, opened with the card's id. Any
                // other method, or none, just stops the spinner.
                when (val pm = selectedPayment) {
                    is DomainCard -> {
                        onPaymentCardSelected(DomainNavigationParams.EditCard(pm.id))
                    }
                }
                setProgressIndicatorVisible(false)
            }
            else -> {
                // Any BookingState not matched above gets a generic error dialog and a failure
                // event.
                mainResults.postValue(
                    LiveEvent(
                        GenericErrorDialogEvent()
                    )
                )

                showStatusMessage()
            }
        }

        setProgressIndicatorVisible(false)
    }

    // Toggles the loading state of the confirmation button
    private fun setProgressIndicatorVisible(visible: Boolean) {
        // Copies the current button so title and onClick stay and only isLoading changes. If the
        // LiveData holds null, null is posted again.
        val value = confirmationLinkLiveData.value
        confirmationLinkLiveData.postValue(value?.copy(isLoading = visible))
    }

    /**
     * The back arrow dismisses the form the same way the error dialogs do.
     */
    val toolbarState = MutableLiveData(
        ToolbarModel(
            title = getStringFromApplication(
                R.string.delivery_form_title
            ).formatLabel(),
            navigationIconModel = CellActionModel(
                icon = R.drawable.ic_arrow_left,
                onClick = { requestDismiss() }
            )
        )
    )

    override fun requestDismiss() {

        // The selection is cleared on the calling thread before the host's suspend callback runs
        // on IO.
        resetSelection()

        viewModelScope.launch(Dispatchers.IO) {

            onDismissRequested()
        }
    }

    private fun resetSelection() {
        // Name, order ID and scheduledTime are left as they are, so a reopened form keeps them.
        // Posting a null summary empties the payment row until refreshSummary runs again.
        summary = null
        pickupAddress = null
        destinationAddress = null
        selectedPayment = null
        paymentLabel = null
        pickupFieldState = mutableStateOf(InputFieldModel())
        destinationFieldState = mutableStateOf(InputFieldModel())
        summaryLiveData.postValue(summary)
    }

    /**
     * Picks the prebook failure event when scheduledTime is set and the plain one otherwise.
     */
    private fun showStatusMessage() = trackAnalyticsEventAsync(
        navigator,
        if (scheduledTime == null) DeliveryFormConfirmationFailed
        else DeliveryFormPrebookConfirmationFailedEvent
    )

    override fun load() {
        // Tab 2 is selected while the form loads, and tab 0 once loadForm returns.
        selectTab(2)

        viewModelScope.launch(Dispatchers.IO) {
            // True only on first use or after resetSelection, when neither address is known. In
            // that case the fare is also fetched.
            val shouldLoadAddresses = pickupAddress == null && destinationAddress == null

            loadForm(shouldLoadAddresses)

            selectTab(0)
            // Opened with both addresses on the booking: its delivery offer is fetched, as a picked address does.
            if (shouldLoadAddresses) awaitBothAddresses()
        }
    }

    internal suspend fun DeliveryOrderViewModel2.loadForm(withAddresses: Boolean) {

        // Addresses are read first so that updateFare at the end can see them.
        updateAddress()

        // Only an empty order ID gets a fresh field, so a typed reference survives later reloads.
        if (orderIdFieldState.value.value.isNullOrEmpty()) {
            orderIdFieldState.value = InputFieldModel(
                title = getStringFromApplication(
                    R.string.delivery_form_orderid_title
                ),

                hint = getStringFromApplication(
                    R.string.delivery_form_orderid_input
                ).formatLabel(),
                value = "",
                onClear = { setOrderId("") },
                onValueChange = { orderId, _ -> setOrderId(orderId) }
            )
        }

        updateName()

        updatePaymentInfo()

        // updateDate launches its own coroutine, so the schedule row can arrive after loadForm has
        // returned.
        updateDate()

        // When load found an address already set, the fare is not fetched again. updatePaymentInfo
        // above has still rebuilt the summary with the existing paymentLabel.
        if (!withAddresses) {
            return
        }

        updateFare()
    }

    fun sendDeliveryRequest() {

        // A second call made while the first booking is executing is dropped.
        if (sendRequestJob != null) {
            return
        }

        sendRequestJob = viewModelScope.launch(Dispatchers.IO) {
            prepareDeliveryRequest()
        }
    }

    internal suspend fun DeliveryOrderViewModel2.updateAddress() {
        val addresses = addressRepository.getAddresses()

        // Only a success result changes state; on an error, the addresses and fields keep their
        // previous values. Either address may still be null, and its field then shows an empty
        // value with the hint.
        if (addresses is Result.SuccessResult) {
            val data = addresses.data
            pickupAddress = data.pickup
            destinationAddress = data.destination
            pickupFieldState.value = InputFieldModel(
                title = getStringFromApplication(R.string.delivery_form_pickup_title),
                value = pickupAddress?.description.orEmpty(),

                hint = getStringFromApplication(R.string.delivery_form_pickup_input).formatLabel(),
                onClick = { onEditPickupAddress() }
            )
            destinationFieldState.value = InputFieldModel(
                title = getStringFromApplication(R.string.delivery_form_destination_title),
                value = destinationAddress?.description.orEmpty(),

                hint = getStringFromApplication(R.string.delivery_form_destination_input).formatLabel(),
                onClick = { onEditDeliveryAddress() }
            )


        } else if (addresses is Result.ErrorResult) {

        }
    }

    /**
     * An error from scheduleTimeProvider is handled like no time: the row shows the schedule
     * button, and analytics use the non-prebook events.
     */
    fun updateDate() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = scheduleTimeProvider.getTime()) {
                is Result.SuccessResult -> {
                    applyScheduleTime(result.data)
                }
                is Result.ErrorResult -> {
                    applyScheduleTime(null)
                }
            }
        }
    }

    internal suspend fun DeliveryOrderViewModel2.updateFare() {
        // The label is the fare type text, a space, then the price from fareFormatter; a FIXED
        // fare, for example, gives the fixed-fare string followed by the formatted price. An error
        // sets the label to null, and the payment row then falls back to the method's own label.
        invokeIfBothNonNull(pickupAddress, destinationAddress) { _, _ ->
            paymentLabel = when (val result = fareRepository.fetchFare()) {
                is Result.SuccessResult -> {
                    val fare = result.data
                    "${when (fare.type) {
                        DomainFareType.FIXED -> getStringFromApplication(R.string.delivery_form_fixed_fare)

                        DomainFareType.ESTIMATE -> getStringFromApplication(R.string.delivery_form_estimated_fare)

                        DomainFareType.RANGE -> getStringFromApplication(R.string.delivery_form_range_fare)
                    }} ${fareFormatter.format(fare).price}"
                }
                is Result.ErrorResult -> {
                    null
                }
            }
        }

        // Runs whether or not a fare was fetched, so the row always reflects the current label.
        refreshSummary()
    }

    private suspend fun DeliveryOrderViewModel2.updateName() {
        // A name already in the field, typed or loaded, is never overwritten from the repository;
        // on an error the field stays as it was.
        if (!nameFieldState.value.value.isNullOrEmpty()) {
            return
        }

        when(val result = nameRepository.getName()) {
            is Result.SuccessResult -> {
                val name = result.data

                nameFieldState.value = InputFieldModel(
                    title = getStringFromApplication(
                        R.string.delivery_form_name_title
                    ),

                    hint = getStringFromApplication(
                        R.string.delivery_form_name_input
                    ).formatLabel(),
                    value = name,
                    onClear = { setName("") },
                    onValueChange = { name, _ -> setName(name) }
                )
            }
            is Result.ErrorResult -> {

            }
        }
    }

    internal fun setOrderId(orderId: String) {
        // Copies the field so title, hint, callbacks and error text stay, and only the value
        // changes.
        orderIdFieldState.value = orderIdFieldState.value.copy(
            value = orderId
        )
    }

    private fun setName(name: String) {
        nameFieldState.value = nameFieldState.value.copy(
            value = name
        )
    }

    private fun refreshSummary() {
        // With no method, the cell is a placeholder that asks the user to pick one. Otherwise it
        // shows the method with its brand icon, subtitle and detail.
        summary = when (val pm = selectedPayment) {
            null -> PaymentMethodItemModel(
                cellModel = AddressSuggestionCell(
                    label =
                        getStringFromApplication(
                            R.string.booking_screen_button_selectPaymentMethod
                        ),
                    value = null,
                    leadingAction = CellActionModel(
                        icon = R.drawable.ic_card_unknown_small
                    ),
                    subtitle = null,
                    onClick = { onAddPaymentMethod() },
                    description = null
                )
            )
            else -> PaymentMethodItemModel(
                cellModel = AddressSuggestionCell(
                    label = paymentLabel ?: pm!!.getPaymentMethodLabel(
                        getApplication<Application>()
                    ) ?: "",
                    value = paymentLabel?.let {
                        // With a fare label, the cell's label is the fare text and its value is
                        // the method label. Without one, the label is the method label (or empty)
                        // and the value is null.
                        pm!!.getPaymentMethodLabel(getApplication<Application>())
                    },
                    leadingAction = CellActionModel(
                        icon = pm.getCardBrandSmallIcon()
                    ),
                    subtitle = pm.getPaymentMethodSubtitle(
                        getApplication<Application>()
                    ),
                    onClick = { onAddPaymentMethod() },
                    description = pm.getPaymentMethodDescription(getApplication<Application>())
                )
            )
        }

        // Posted rather than set, so refreshSummary can run from the IO coroutines that call it.
        summaryLiveData.postValue(summary)
    }

    internal suspend fun updatePaymentInfo() {
        paymentRepository.getPaymentMethod().also { result ->
            when (result) {
                is Result.SuccessResult -> {
                    val ob = result.data
                    // A method that fails validation is dropped, and the row then shows the
                    // placeholder as if none were saved.
                    selectedPayment = when (cardRepository.validate(ob)) {
                        is Status.Success -> ob
                        else -> null
                    }

                    refreshSummary()
                }
                is Result.ErrorResult -> {
                    selectedPayment = null
                    refreshSummary()
                }
            }
        }
    }

    override fun refresh() {
        // The viewed event is logged on every refresh, not only the first.
        trackAnalyticsEventAsync(navigator, DeliveryFormViewedEvent)

        // A validated method already in place is kept; only an empty selection is reloaded.
        if (selectedPayment == null) {

            viewModelScope.launch(Dispatchers.IO) {
                updatePaymentInfo()
            }
        }
    }

    /**
     * The interface members below expose this class's LiveData and field states. Each getter
     * returns the field as it stands when read.
     */
    override val offerState: MutableLiveData<PaymentMethodItemModel?>
        get() = summaryLiveData

    override val bookingState: MutableLiveData<ToolbarModel>
        get() = toolbarState

    override val deliveryAddressState: MutableLiveData<PrimaryButtonModel?>
        get() = confirmationLinkLiveData

    override val paymentMethodState: MutableLiveData<DeliveryScheduleModel>
        get() = scheduleLiveData

    override val dismissEvents: MutableState<InputFieldModel>
        get() = orderIdFieldState

    override val validationEvents: MutableState<InputFieldModel>
        get() = nameFieldState

    override val errorEvents: MutableState<InputFieldModel>
        get() = destinationFieldState

    override val navigationEvents: MutableState<InputFieldModel>
        get() = pickupFieldState

    val summaryLiveData = MutableLiveData<PaymentMethodItemModel?>()

    val scheduleLiveData = MutableLiveData<DeliveryScheduleModel>()

    /**
     * Starts non-null, so setProgressIndicatorVisible has a model to copy.
     */
    val confirmationLinkLiveData = MutableLiveData<PrimaryButtonModel?>(PrimaryButtonModel(
        title = getStringFromApplication(
            R.string.delivery_form_confirmation_link
        ),
        onClick = {
            trackAnalyticsEventAsync(
                navigator,
                if (scheduledTime == null) DeliveryFormConfirmationSelected
                else DeliveryFormPrebookConfirmationSelectedEvent
            )

            val pickupInputError = pickupFieldState.value.value.takeIf {
                // A null or empty value gets the inline error message. A filled value yields null,
                // which clears an earlier error when it is copied into the field. The same check
                // runs for destination and name; the order ID is not checked.
                it.isNullOrEmpty()
            }?.let {
                getStringFromApplication(
                    R.string.delivery_form_inline_error_message
                )
            }

            val destinationInputError = destinationFieldState.value.value.takeIf {
                it.isNullOrEmpty()
            }?.let {
                getStringFromApplication(
                    R.string.delivery_form_inline_error_message
                )
            }

            val nameInputError = nameFieldState.value.value.takeIf {
                it.isNullOrEmpty()
            }?.let {
                getStringFromApplication(
                    R.string.delivery_form_inline_error_message
                )
            }

            pickupFieldState.value = pickupFieldState.value.copy(
                errorText = pickupInputError
            )

            destinationFieldState.value = destinationFieldState.value.copy(
                errorText = destinationInputError
            )

            nameFieldState.value = nameFieldState.value.copy(
                errorText = nameInputError
            )

            if (pickupInputError == null && destinationInputError == null && nameInputError == null) {
                // Sends only when all three errors are null. This path calls requestDelivery
                // directly, so sendRequestJob is not set, and the spinner comes on before the
                // request starts.
                viewModelScope.launch(Dispatchers.IO) {
                    setProgressIndicatorVisible(true)

                    requestDelivery()
                }
            }
        }
    ))

    /**
     * In this class it is posted only in the AuthorizationRequired and BookingConfirmed branches,
     * wrapped in a LiveEvent.
     */
    val requestStateLiveData = MutableLiveData<LiveEvent<DeliveryRequestSent>>()

    // ---- Delivery order: what the form's helpers and the fragment call ----

    /** The form's dialogs (errors, no coverage, delivery unavailable). */
    internal val eventLiveData get() = mainResults

    /** A dismissed error returns to the form. */
    fun onErrorDismissed() = selectTab(0)

    /** Saves the name and order reference on the draft, then sends the booking (PrepareDeliveryRequestSuspend). */
    suspend fun requestDelivery() = PrepareDeliveryRequestSuspend(this)()

    /** Google Pay's payment data (request code 555) becomes the payment method, then the request is sent. */
    suspend fun payWithGooglePay(paymentData: String) = GooglePayIntentSuspend(this, paymentData)()

    /**
     * The address searches: a pickup or drop-off was picked, so the form shows it and, with both
     * set, the delivery offer is fetched (on IO, in viewModelScope).
     */
    fun onPickupAddressSet() {
        viewModelScope.launch(Dispatchers.IO) { PickupAddressSetSuspend(this@DeliveryOrderViewModel2)() }
    }

    /**
     * The drop-off counterpart of onPickupAddressSet. deliveryAddressSetSuspend performs the same
     * step for callers that are already in a coroutine.
     */
    fun onDeliveryAddressSet() {
        viewModelScope.launch(Dispatchers.IO) { deliveryAddressSetSuspend() }
    }

    suspend fun deliveryAddressSetSuspend() = DeliveryAddressSetSuspend(this)()

    /** The payment sheet saved the picked method on the draft: the payment row shows it (on IO, in viewModelScope). */
    fun onPaymentSelected() {
        // paymentSelectedSuspend performs the same step for callers that are already in a
        // coroutine.
        viewModelScope.launch(Dispatchers.IO) { paymentSelectedSuspend() }
    }

    suspend fun paymentSelectedSuspend() = PaymentSelectedSuspend(this)()

    /** A payment method was updated: the payment row loads it again through the first commit's PaymentMethodUpdatedSuspend (on IO, in viewModelScope). */
    fun refreshPaymentState() {
        viewModelScope.launch(Dispatchers.IO) { PaymentMethodUpdatedSuspend(this@DeliveryOrderViewModel2)() }
    }

    /**
     * The date sheet saved a pickup time (or "as soon as possible") on the draft: the schedule row
     * shows it and the fare is fetched again for it.
     */
    fun onDateSelected() {
        // updateDate and OnDateSelectedSuspend run in separate IO coroutines, so the order in
        // which they finish is not fixed.
        hideDatePicker()
        viewModelScope.launch(Dispatchers.IO) { OnDateSelectedSuspend(this@DeliveryOrderViewModel2)() }
    }

    /** The schedule row reads the draft's pickup time again (updateDate). */
    fun hideDatePicker() = updateDate()
}
