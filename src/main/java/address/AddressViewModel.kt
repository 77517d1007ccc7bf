/*
 * Runs an address-entry screen with pickup, destination and any number of via fields, and keeps
 * the Compose field state in step with a draft booking. A booking from bookingLoader fills
 * originalBooking and draftBooking. Typing starts delayed searches through suggestionRepository,
 * whose items are kept in suggestions and posted as suggestionRows. Picking a row writes its
 * address into the field named by fieldType, looking up coordinates through locationSource when
 * they are missing, and then completeSelection checks whether every field is filled. Dismissing
 * passes originalBooking to bookingSaver.authenticate, and completing passes draftBooking.
 */
package address

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address2.AddressItem
import app.address4.AddressSource
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.auth4.AuthGateway
import app.booking.request.DomainBooking
import app.delivery3.UseCase
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payments.options.SearchItemMapper
import app.result2.Result
import app.toolbar.AddressInputFieldModel
import app.toolbar.InputFieldModel
import app.toolbar.ToolbarModel
import address.autocomplete.AddressAutoCompleteFavourite
import address.autocomplete.AddressAutoCompleteItem
import address.autocomplete.AddressAutoCompleteRecent
import address.autocomplete.AddressAutoCompleteSource
import address.autocomplete.AddressAutoCompleteSuggestion
import analytics2.PickupDestinationViewedEvent
import analytics2.SelectFavouriteEvent
import analytics2.SelectRecentLocationEvent
import analytics2.SetDestinationSelectedPickupDestination
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.R
import app.cell.CellActionModel
import app.toolbar.ToolbarAction
import app.booking.remote.BookingRemoteSource
import location.LocationSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.presentation.AddressFieldType.DESTINATION as DestinationField
import com.belronex.core.presentation.AddressFieldType.PICKUP as PickupField
import app.places.PlaceId
import response.ApiResponse
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Callers supply the callbacks: onDismiss runs after the original booking is handed back,
 * featureToggle decides whether the pickup field gets an add action, and a null onAddFavourite or
 * onFavouriteActions turns the matching handler off.
 */
class AddressViewModel(
    application: Application,
    private val suggestionRepository: AddressAutoCompleteSource,
    private val locationSource: LocationSource,
    private val bookingLoader: BookingRemoteSource,
    private val bookingSaver: AuthGateway,
    internal val analytics: TrackAnalyticsEventUseCase,
    val featureToggle: UseCase<Boolean>,
    internal val onConfirm: suspend () -> Unit,
    private val onDismiss: suspend () -> Unit,
    private val onAddFavourite: ((DomainNavigationParams.CreateFavouriteParams) -> Unit)?,
    private val onFavouriteActions: ((DomainFavourite) -> Unit)?
) : TabViewModel(application) {
    /**
     * Called by completeSelectionInternal only when every field holds an address.
     */
    var onComplete: (() -> Unit)? = null
    /**
     * Holds the latest pending search so that a new keystroke or refresh can cancel it before it
     * finishes.
     */
    private var suggestionJob: Job? = null
    /**
     * Latest coordinate lookup; it is cancelled whenever another suggestion, favourite or recent
     * is picked.
     */
    private var lookupJob: Job? = null

    /**
     * Target for the next picked address: PickupField, DestinationField, a PlaceId tag naming a
     * via, or null when no field is focused.
     */
    internal var fieldType: AddressFieldType? = null

    /**
     * Text last written by setPickupText; setupFields and updateDisplayFields reapply it, so text
     * placed straight into pickupField.value is overwritten on the next refresh.
     */
    private var pickupText: String = ""
    val pickupField = mutableStateOf(AddressInputFieldModel(InputFieldModel()))
    private var destinationText: String = ""
    val destinationField = mutableStateOf(AddressInputFieldModel(InputFieldModel()))
    /**
     * Each via pairs its displayed field with its chosen address, which is null until one is
     * picked. draftBooking.vias is rebuilt from the non-null addresses only, so the two lists have
     * the same size only when every via is filled, and isSelectionComplete relies on that.
     */
    internal val viaEntries: MutableList<Pair<AddressInputFieldModel, DomainAddress?>> =
        mutableListOf()
    /**
     * Mirrors the via fields for the UI; each method that rewrites viaEntries republishes it here.
     */
    val suggestionItems = mutableStateOf<List<AddressInputFieldModel>>(mutableListOf())

    val toolbarState = MutableLiveData<ToolbarModel>()

    /**
     * Snapshot taken on load and handed back on dismiss, while draftBooking receives the picked
     * addresses.
     */
    private var originalBooking: DomainBooking = DomainBooking()
    private var draftBooking: DomainBooking = DomainBooking()
    /**
     * Copy-on-write because searches append from Dispatchers.IO while click handlers on the main
     * thread look items up by id.
     */
    private val suggestions: MutableList<AddressAutoCompleteItem> = CopyOnWriteArrayList()

    val suggestionRows = MutableLiveData<List<AddressItem>>()
    /**
     * True when the last successful search reports AddressSource.GOOGLE as its source.
     */
    val isGoogleSource = MutableLiveData<Boolean>()

    /**
     * Clears focus, the OK action and all vias on the calling thread. It then passes the unedited
     * booking to bookingSaver and runs onDismiss in the same IO coroutine, so onDismiss starts
     * only after authenticate returns.
     */
    override fun requestDismiss() {
        fieldType = null
        clearToolbarState()
        updateFieldStates()
        viaEntries.clear()
        suggestionItems.value = mutableListOf()
        viewModelScope.launch(Dispatchers.IO) {
            bookingSaver.authenticate(originalBooking)
            onDismiss()
        }
    }

    /**
     * Focus is cleared first, which also refreshes suggestions when a field was focused. A
     * complete selection invokes onComplete; a partial draft is still passed to bookingSaver.
     */
    suspend fun completeSelectionInternal() {
        setFieldType(null)
        if (completeSelection()) {
            onComplete?.invoke()
        } else {
            bookingSaver.authenticate(draftBooking)
        }
    }

    /**
     * Empties whichever field fieldType names, both its text and its address in the draft, and
     * then reloads the default list and returns to tab 0.
     */
    fun applyViaSelection() {
        suggestions.clear()
        suggestionRows.postValue(mapSuggestions(suggestions))
        when (fieldType) {
            PickupField -> {
                draftBooking.pickup = null
                setPickupText("")
            }

            DestinationField -> {
                draftBooking.destination = null
                setDestinationText("")
            }

            is PlaceId -> {
                // A via tag that is no longer in viaEntries leaves everything unchanged.
                val viaIndex = findViaIndex()
                if (viaIndex != null) {
                    viaEntries[viaIndex] = viaEntries[viaIndex].run {
                        copy(
                            first = first.copy(inputFieldModel = first.inputFieldModel.copy(value = "")),
                            second = null
                        )
                    }
                    // The cleared via keeps its row but leaves draftBooking.vias: three vias with
                    // the second cleared give a list of two, so isSelectionComplete sees 3 rows
                    // against 2 addresses.
                    draftBooking.vias = viaEntries.mapNotNull { it.second }
                    refreshViaFields()
                }
            }

            else -> Unit
        }
        refreshSuggestions()
        selectTab(0)
    }

    /**
     * Clears rows, focus and the OK action, then reloads the current booking. Any response other
     * than pending or not found keeps the present draft.
     */
    fun resetAndReload() {
        suggestions.clear()
        suggestionRows.postValue(mapSuggestions(suggestions))
        updateFieldStates()
        clearToolbarState()
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bookingLoader.getCurrentBooking()) {
                is ApiResponse.BookingTipPending -> applyBooking(result.booking)
                is ApiResponse.BookingTipNotFound -> applyBooking(DomainBooking())
                else -> Unit
            }
        }
    }

    /**
     * originalBooking keeps booking.copy() while draftBooking is the passed object itself, and
     * later picks assign their fields on that object.
     */
    fun applyBooking(booking: DomainBooking) {
        originalBooking = booking.copy()
        draftBooking = booking
        setPickupText(booking.pickup?.description.orEmpty())
        setDestinationText(booking.destination?.description.orEmpty())
        // Entries already in viaEntries are replaced by the loaded vias. Each buildViaField call
        // also moves fieldType, leaving the last via focused.
        viaEntries.clear()
        booking.vias?.forEach { via: DomainAddress ->
            viaEntries.add(buildViaField(via.id, via.description) to via)
        }
        // Via text is rewritten from the via addresses before focus and the isAddressSet flags are
        // applied.
        refreshViaFields()
        updateDisplayFields()
    }

    /**
     * Removes focus from every field without touching text, addresses or fieldType; via rows are
     * rewritten and republished in the same way.
     */
    fun updateFieldStates() {
        pickupField.value =
            pickupField.value.let { it.copy(inputFieldModel = it.inputFieldModel.copy(isFocused = false)) }
        val viasToDisplay = viaEntries.map {
            it.first.run {
                copy(
                    inputFieldModel = inputFieldModel.copy(
                        isFocused = false
                    )
                )
            }
        }.toMutableList()
        viaEntries.indices.forEach {
            viaEntries[it] = viaEntries[it].copy(first = viasToDisplay[it])
        }
        suggestionItems.value = viasToDisplay
        destinationField.value = destinationField.value.let {
            it.copy(inputFieldModel = it.inputFieldModel.copy(isFocused = false))
        }
    }

    /**
     * Keeps the current navigation icon but drops the OK action; when no model has been set yet,
     * null is posted.
     */
    fun clearToolbarState() {
        toolbarState.postValue(
            toolbarState.value?.copy(
                toolbarAction = null
            )
        )
    }

    /**
     * Writes the draft's descriptions back into the fields, so a picked address replaces the typed
     * text, and saves the draft only when the selection is complete.
     */
    fun completeSelection(): Boolean {
        setPickupText(draftBooking.pickup?.description.orEmpty())
        setDestinationText(draftBooking.destination?.description.orEmpty())
        refreshViaFields()
        val isComplete = isSelectionComplete()
        if (isComplete) {
            viewModelScope.launch(Dispatchers.IO) {
                bookingSaver.authenticate(draftBooking)
                // The reload runs only if no OK action is present when this check runs on the IO
                // coroutine.
                if (toolbarState.value?.toolbarAction == null) {
                    resetAndReload()
                }
            }
        }
        return isComplete
    }

    /**
     * Delays searches while the user types: the pending search is cancelled and the new one waits
     * 350 ms, so only the last keystroke of a quick burst reaches the repository.
     */
    fun fetchSuggestions(q: String) {
        suggestionJob?.cancel()
        // Once every field holds an address, no more searches start.
        if (isSelectionComplete()) return
        // For pickup or destination, a query equal to the chosen description is skipped, such as
        // the text written back after a pick. For a via the value is "", so only an empty query is
        // skipped. With no focus the value is null, so any query goes on.
        val currentInput: String? = when {
            fieldType == null -> null
            fieldType == PickupField -> draftBooking.pickup?.description
            fieldType == DestinationField -> draftBooking.destination?.description
            else -> ""
        }
        if (q == currentInput) return
        suggestionJob = viewModelScope.async(Dispatchers.IO) {
            delay(350)
            fetchAddressSuggestions(q, true, false)
        }
    }

    /**
     * When showTrim is set, tab 2 is selected before the request. On success, tab 0 is selected
     * when items came back and tab 3 when none did. An error selects tab 1 and leaves the rows as
     * they were.
     */
    suspend fun fetchAddressSuggestions(q: String, showTrim: Boolean, auto: Boolean) {
        if (showTrim) selectTab(2)
        when (val result = suggestionRepository.search(q, auto)) {
            is Result.SuccessResult -> {
                val newSuggestions = result.data.items
                if (!newSuggestions.isNullOrEmpty()) {
                    selectTab(0)
                } else {
                    selectTab(3)
                }
                // Items are appended, so ids from earlier batches stay findable until a caller
                // clears the list, while the rows show only this batch.
                suggestions.addAll(newSuggestions)
                isGoogleSource.postValue(result.data.source == AddressSource.GOOGLE)
                suggestionRows.postValue(mapSuggestions(newSuggestions))
            }

            is Result.ErrorResult -> {
                selectTab(1)
            }
        }
    }

    /**
     * Returns null for an unknown id, and the click handlers then return without acting.
     */
    fun findSuggestionById(s: String): AddressAutoCompleteItem? =
        suggestions.find { item -> item.id == s }

    /**
     * Returns null when fieldType is pickup, destination, null, or a via tag that no longer
     * matches any row.
     */
    fun findViaIndex(): Int? = viaEntries.indexOfFirst {
        it.first.inputFieldModel.tag == fieldType
    }.takeIf { it != -1 }

    /**
     * Builds a focused via field tagged PlaceId(d) and, as a side effect, moves fieldType to that
     * tag, so the newest via becomes the pick target.
     */
    fun buildViaField(d: String, s: String?): AddressInputFieldModel {
        fieldType = PlaceId(d)
        return AddressInputFieldModel(
            InputFieldModel(
                value = s,
                hint = getStringFromApplication(this, R.string.via_address_input),
                tag = PlaceId(d),
                isFocused = true,
                onValueChange = ViaTextChangedHandler(),
                onFocusChange = { _, id ->
                    setFieldType(id as? AddressFieldType)
                    trackAnalyticsEventAsync(
                        owner = this,
                        analytics = analytics,
                        analyticsEvent = SetDestinationSelectedPickupDestination
                    )
                    val viasToDisplay = viaEntries.map {
                        it.first
                    }.toMutableList()
                    viaEntries.indices.forEach {
                        // On focus, each via shows its picked description, so typed text without a
                        // pick is dropped, and only the via whose tag equals the new fieldType
                        // stays focused.
                        val address = viaEntries[it]
                        viasToDisplay[it] = address.first.run {
                            copy(
                                inputFieldModel = inputFieldModel.copy(
                                    value = address.second?.description,
                                    isFocused = fieldType == viaEntries[it].first.inputFieldModel.tag
                                )
                            )
                        }
                    }
                    viaEntries.indices.forEach {
                        viaEntries[it] = viaEntries[it].copy(first = viasToDisplay[it])
                    }
                    suggestionItems.value = viasToDisplay
                },
                onClear = {
                    fieldType = PlaceId(d)
                    applyViaSelection()
                }
            ),
            action = CellActionModel(
                icon = R.drawable.ic_clear,
                onClick = ClearViaFieldAction(this, PlaceId(d))
            )
        )
    }

    /**
     * A field counts only when its address carries coordinates, and every via row must hold an
     * address. With two rows and one filled, vias has size 1 and the check 2 == 1 fails.
     */
    fun isSelectionComplete(): Boolean =
        (draftBooking.pickup?.coordinates != null
                && draftBooking.destination?.coordinates != null
                && viaEntries.size == (draftBooking.vias?.size ?: 0))

    /**
     * Sets focus, or moves to the next empty field when type is null, and posts the toolbar. It
     * builds the destination field at once, rebuilds pickup once featureToggle answers, and then
     * loads the booking. The booking load and the toggle read run in separate coroutines, so
     * pickupText, not the field, carries the loaded pickup text across either order.
     */
    fun setupFields(type: AddressFieldType?) {
        cycleFieldType(type)
        updateToolbar()
        viewModelScope.launch {
            // The pickup field is rebuilt once the toggle is read and carries the add-via action
            // only while the toggle is true.
            featureToggle.execute().let { isAddFavouriteEnabled ->
                pickupField.value = AddressInputFieldModel(
                    InputFieldModel(
                        value = pickupText,
                        hint = getStringFromApplication(
                            this@AddressViewModel,
                            R.string.addresses_screen_hint_pickup
                        ),
                        tag = PickupField,
                        isFocused = fieldType == PickupField,
                        onValueChange = { value, type -> onPickupTextChanged(value, type) },
                        onFocusChange = { _, x -> setFieldType(x as? AddressFieldType) },
                        onClear = { selectPickup() }
                    ), action = if (isAddFavouriteEnabled) CellActionModel(
                        icon = R.drawable.ic_add,
                        onClick = AddViaFieldAction(this@AddressViewModel)
                    ) else null
                )
            }
        }
        // Destination focus changes go through onFocusDestination rather than setFieldType, unlike
        // pickup.
        destinationField.value = AddressInputFieldModel(
            InputFieldModel(
                value = destinationText,
                hint = getStringFromApplication(
                    this@AddressViewModel,
                    R.string.addresses_screen_hint_destination
                ),
                tag = DestinationField,
                isFocused = fieldType == DestinationField,
                onValueChange = { value, type -> onDestinationTextChanged(value, type) },
                onFocusChange = { focused, type -> onFocusDestination(focused, type) },
                onClear = { selectDestination() }
            )
        )
        onReadyToLoadBooking()
    }

    /**
     * Items the mapper turns into null are dropped. Only favourites get an actions handler, and
     * only while onFavouriteActions is set.
     */
    fun mapSuggestions(list: List<AddressAutoCompleteItem>): List<AddressItem> =
        list.mapNotNull {
            SearchItemMapper.toListItem(
                getApplication(),
                it,
                ItemSelectedHandler(),
                AddFavouriteHandler(),
                if (it is AddressAutoCompleteFavourite && onFavouriteActions != null) {
                    ActionsSelectedHandler()
                } else {
                    null
                }
            )
        }

    /**
     * Same load as resetAndReload but without clearing rows, focus or toolbar first.
     */
    fun onReadyToLoadBooking() {
        viewModelScope.launch(Dispatchers.IO) {
            when (val result = bookingLoader.getCurrentBooking()) {
                is ApiResponse.BookingTipPending -> applyBooking(result.booking)
                is ApiResponse.BookingTipNotFound -> applyBooking(DomainBooking())
                else -> Unit
            }
        }
    }

    /**
     * Runs an empty query without switching to tab 2 and passes auto through to the repository;
     * any pending search is cancelled first.
     */
    fun refreshSuggestions(auto: Boolean = false) {
        suggestionJob?.cancel()
        suggestionJob = viewModelScope.launch(Dispatchers.IO) {
            fetchAddressSuggestions("", false, auto)
        }
    }

    /**
     * Only a real change of field refreshes suggestions and moves focus. Passing null after a pick
     * makes cycleFieldType choose the next empty field.
     */
    fun setFieldType(type: AddressFieldType?) {
        when (fieldType != type) {
            true -> {
                refreshSuggestions()
                cycleFieldType(type)
            }

            false -> {}
        }
    }

    /**
     * Same clearing as requestDismiss but keeps the booking and toolbar, then reloads suggestions
     * with auto set.
     */
    fun resetSelection() {
        fieldType = null
        updateFieldStates()
        viaEntries.clear()
        suggestionItems.value = mutableListOf()
        refreshSuggestions(true)
    }

    // Without an explicit field, moves the focus on to the next field that has no address yet.
    fun cycleFieldType(u1: AddressFieldType?) {
        u1?.let {
            fieldType = it
            return
        }
        // Order is pickup, the vias, then destination: with two vias the list is [pickup, via1,
        // via2, destination], size 4.
        val allFields = mutableListOf(pickupField.value, destinationField.value)
        allFields.addAll(1, viaEntries.map { it.first })
        var continueLoop = true
        // With nothing focused, the start is the last index, so the scan begins at pickup: (3 + 1
        // + 0) % 4 = 0.
        var startIndex = when (fieldType) {
            null -> {
                allFields.size - 1
            }

            else -> {
                allFields.indexOfFirst { it.inputFieldModel.tag == fieldType }
            }
        }
        // Every position is scanned once, starting just after the focused field. A focused tag
        // missing from the list gives -1, so the scan starts at pickup. If no empty field is
        // met, fieldType stays as it was.
        repeat(allFields.size) {
            if (!continueLoop) return@repeat
            when ((startIndex + 1 + it) % allFields.size) {
                0 -> {
                    if (draftBooking.pickup == null) {
                        fieldType = PickupField
                        continueLoop = false
                    }
                }

                allFields.size - 1 -> {
                    if (draftBooking.destination == null) {
                        fieldType = DestinationField
                        continueLoop = false
                    }
                }

                else -> {
                    if (viaEntries.size > 0) {
                        // Positions 1 to size - 2 are vias, so subtracting one gives the
                        // viaEntries index: position 2 of 4 is via index 1.
                        val index = ((startIndex + 1 + it) % allFields.size) - 1
                        if (index <= viaEntries.size - 1) {
                            if (viaEntries[index].second == null) {
                                fieldType = viaEntries[index].first.inputFieldModel.tag as?
                                        AddressFieldType
                                continueLoop = false
                            }
                        }
                    }
                }
            }
        }
        // Redraws the fields even when fieldType did not change.
        updateDisplayFields()
    }

    /**
     * Keeps destinationText for later redraws and shows the text now. The toolbar is refreshed
     * because completeness may have changed.
     */
    fun setDestinationText(text: String) {
        destinationText = text
        destinationField.value = destinationField.value.run {
            copy(inputFieldModel = inputFieldModel.copy(value = text))
        }
        updateToolbar()
    }

    /**
     * Rebuilds every field from the stored text, fieldType and the draft. Focus follows fieldType,
     * and isAddressSet marks fields whose address has been picked.
     */
    fun updateDisplayFields() {
        pickupField.value = pickupField.value.run {
            copy(
                inputFieldModel = inputFieldModel.copy(
                    value = pickupText,
                    isFocused = fieldType == PickupField
                ),
                isAddressSet = draftBooking.pickup != null
            )
        }

        val viasToDisplay = viaEntries.map { it.first }.toMutableList()
        viaEntries.indices.forEach {
            val address = viaEntries[it]
            viasToDisplay[it] = address.first.run {
                copy(
                    inputFieldModel = inputFieldModel.copy(
                        value = address.second?.description,
                        isFocused = fieldType == viaEntries[it].first.inputFieldModel.tag,
                    ),
                    isAddressSet = address.second != null
                )
            }
        }
        viaEntries.indices.forEach {
            viaEntries[it] = viaEntries[it].copy(first = viasToDisplay[it])
        }
        suggestionItems.value = viasToDisplay

        destinationField.value = destinationField.value.run {
            copy(
                inputFieldModel = inputFieldModel.copy(
                    value = destinationText,
                    isFocused = fieldType == DestinationField
                ),
                isAddressSet = draftBooking.destination != null
            )
        }
    }

    /**
     * Keeps pickupText for later redraws and shows the text now. The toolbar is refreshed because
     * completeness may have changed.
     */
    fun setPickupText(s: String) {
        pickupText = s
        pickupField.value =
            pickupField.value.let {
                it.copy(inputFieldModel = it.inputFieldModel.copy(value = s))
            }
        updateToolbar()
    }

    /**
     * The OK action first appears only when the selection is complete. Once shown, it stays but is
     * disabled if the selection becomes incomplete. Because postValue is used, toolbarState.value
     * may still hold the previous model right after this call.
     */
    fun updateToolbar() {
        val navigationIconModel = CellActionModel(
            icon = R.drawable.ic_arrow_left,
            onClick = RequestDismissHandler()
        )
        val toolbarAction = if (isSelectionComplete() || toolbarState.value?.toolbarAction != null) {
            ToolbarAction(
                title = getStringFromApplication(this, R.string.generic_menu_ok),
                enabled = isSelectionComplete(),
                action = CompleteSelectionAction(this)
            )
        } else {
            null
        }
        toolbarState.postValue(
            ToolbarModel(
                navigationIconModel = navigationIconModel,
                toolbarAction = toolbarAction
            )
        )
    }

    /**
     * Does nothing unless fieldType names a via still present in viaEntries.
     */
    fun setViaAddress(address: DomainAddress) {
        val viaIndex = findViaIndex()
        if (viaIndex != null) {
            viaEntries[viaIndex] = viaEntries[viaIndex].copy(second = address)
            draftBooking.vias = viaEntries.mapNotNull { it.second }
        }
    }

    /**
     * Resets each via's text to its chosen description and drops unpicked typed text, leaving
     * focus as it was, then refreshes the toolbar.
     */
    fun refreshViaFields() {
        val fieldsToDisplay = viaEntries.map { it.first }.toMutableList()
        viaEntries.indices.forEach {
            val address = viaEntries[it]
            fieldsToDisplay[it] = address.first.run {
                copy(
                    inputFieldModel = inputFieldModel.copy(
                        value = address.second?.description
                    )
                )
            }
        }
        viaEntries.indices.forEach {
            viaEntries[it] = viaEntries[it].copy(first = fieldsToDisplay[it])
        }
        suggestionItems.value = fieldsToDisplay
        updateToolbar()
    }

    /**
     * Logs the screen view and reloads the default list with auto set.
     */
    override fun refresh() {
        trackAnalyticsEventAsync(
            owner = this,
            analytics = analytics,
            analyticsEvent = PickupDestinationViewedEvent
        )
        refreshSuggestions(true)
    }

    /**
     * Stores the typed text on the via whose tag matches, republishes the rows and starts a
     * delayed search; an unknown tag is ignored.
     */
    private inner class ViaTextChangedHandler : (String, Any?) -> Unit {
        override fun invoke(text: String, tag: Any?) {
            val viaEntry = viaEntries.find {
                it.first.inputFieldModel.tag == tag
            } ?: return
            val updatedEntry = viaEntry.run {
                copy(first = first.run { copy(inputFieldModel = inputFieldModel.copy(value = text)) })
            }
            // indexOf finds the first entry equal to the one found above, which is the same row
            // unless two entries compare equal.
            viaEntries[viaEntries.indexOf(viaEntry)] = updatedEntry
            suggestionItems.value = viaEntries.map { it.first }
            fetchSuggestions(text)
        }
    }

    /**
     * Routes a clicked row by its type. Every branch writes the address to the focused field,
     * clears focus so the next empty field is chosen, and runs completeSelection.
     */
    private inner class ItemSelectedHandler : (String) -> Unit {
        override fun invoke(id: String) {
            val item = findSuggestionById(id) ?: return
            when (item) {
                is AddressAutoCompleteSuggestion -> {
                    lookupJob?.cancel()
                    // A suggestion without coordinates would never count toward completion, so its
                    // full location is fetched first on Dispatchers.IO.
                    if (item.address.coordinates == null) {
                        lookupJob = viewModelScope.async(Dispatchers.IO) {
                            when (val result =
                                locationSource.suggestionLocation(item.id, item.provider)) {
                                is Result.SuccessResult -> {
                                    if (result.data != null) {
                                        // The address assigned is the looked-up one, with its
                                        // coordinates. An error or a null result leaves the booking
                                        // unchanged.
                                        result.data
                                            ?.let { retrievedAddress ->
                                                when (fieldType) {
                                                    PickupField -> draftBooking.pickup =
                                                        retrievedAddress.address

                                                    DestinationField -> draftBooking.destination =
                                                        retrievedAddress.address

                                                    else -> setViaAddress(
                                                        retrievedAddress.address
                                                    )
                                                }
                                            }
                                        // The default list is reloaded on the IO coroutine before
                                        // focus and completion switch to Main.
                                        fetchAddressSuggestions("", false, false)
                                        // Then the selection goes on as a favourite's does.
                                        withContext(Dispatchers.Main) {
                                            setFieldType(null)
                                            completeSelection()
                                        }
                                    }
                                }

                                is Result.ErrorResult -> {}
                            }
                        }
                    } else {
                        // The item is looked up again by id; if it is no longer in suggestions,
                        // nothing is assigned and the handler returns.
                        suggestions.find {
                            it.id == item.id
                        }?.let {
                            when (fieldType) {
                                PickupField -> draftBooking.pickup = item.address
                                DestinationField -> draftBooking.destination = item.address
                                else -> setViaAddress(item.address)
                            }
                        } ?: return
                        // The default list reloads in the background while focus and completion
                        // run at once on the caller's thread.
                        viewModelScope.launch(Dispatchers.IO) {
                            fetchAddressSuggestions("", false, false)
                        }
                        // The field shows the picked address and focus moves on, as for a favourite.
                        setFieldType(null)
                        completeSelection()
                    }
                }

                is AddressAutoCompleteFavourite -> {
                    // The analytics event is sent on an IO coroutine, and the address is applied
                    // and completed without waiting for it.
                    lookupJob?.cancel()
                    viewModelScope.launch(Dispatchers.IO) {
                        (item as? AddressAutoCompleteFavourite)?.favourite?.let {
                            trackAnalyticsEventAsync(
                                owner = this@AddressViewModel,
                                analytics = analytics,
                                analyticsEvent = SelectFavouriteEvent
                            )
                        }
                    }
                    applySelectedAddress(item.favourite.address)
                    setFieldType(null)
                    completeSelection()
                }

                is AddressAutoCompleteRecent -> {
                    // Same steps as for a favourite, with the recent's address and its own event.
                    lookupJob?.cancel()
                    viewModelScope.launch(Dispatchers.IO) {
                        (item as? AddressAutoCompleteRecent)?.let {
                            trackAnalyticsEventAsync(
                                owner = this@AddressViewModel,
                                analytics = analytics,
                                analyticsEvent = SelectRecentLocationEvent
                            )
                        }
                    }
                    applySelectedAddress(item.recent.address)
                    setFieldType(null)
                    completeSelection()
                }
            }
        }
    }

    /**
     * With no focused field the address is not stored, and fieldType becomes PickupField; the
     * following setFieldType(null) then moves focus on from pickup.
     */
    private fun applySelectedAddress(address: DomainAddress) {
        when (fieldType) {
            PickupField -> draftBooking.pickup = address
            DestinationField -> draftBooking.destination = address
            is PlaceId -> setViaAddress(address)
            else -> {
                fieldType = PickupField
            }
        }
    }

    private inner class RequestDismissHandler : () -> Unit {
        override fun invoke() {
            requestDismiss()
        }
    }

    /**
     * Requests creation of a favourite of the chosen type; nothing happens when onAddFavourite is
     * null.
     */
    private inner class AddFavouriteHandler : (DomainFavouriteType) -> Unit {
        override fun invoke(type: DomainFavouriteType) {
            onAddFavourite?.invoke(DomainNavigationParams.CreateFavouriteParams(type))
        }
    }

    /**
     * Unknown ids and items that are not favourites are ignored.
     */
    private inner class ActionsSelectedHandler : (String) -> Unit {
        override fun invoke(id: String) {
            (findSuggestionById(id) as? AddressAutoCompleteFavourite)?.favourite?.let {
                onFavouriteActions?.invoke(it)
            }
        }
    }
}
