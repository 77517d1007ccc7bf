/*
 * Drives a screen that searches pairing entries by a text query and confirms the one the user
 * taps. search() runs the search use case in viewModelScope, calls selectTab(0) on every outcome,
 * refills pairingInfos and posts suggestion rows built from them; failures post an error state or
 * a dialog event to mainResults. A tapped row calls onPairingSelected through its onClick, which
 * maps the row back to an entry by bookingReferenceId, marks it selected, rebuilds the rows and
 * confirms it on the IO dispatcher, clearing the selection when that job ends. pairingInfos and
 * selectedPairingInfo are the shared state that buildSuggestionItems reads to shape every row.
 */
package app.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import analytics2.PairPaySearchDriverFailedEvent
import analytics2.PairPaySearchDriverSelected
import analytics2.PairPaySearchDriverSucceeded
import analytics2.PairPaySearchDriverViewed
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.request.VehicleTitleFormatter
import app.card.validation.LocaleCheck
import app.di.GenericErrorDialogEvent
import app.di.PairingServiceErrorEvent
import app.drivervehicle.DriverVehicleInfo
import app.net.resource.LiveEvent
import app.net.resource.letIfBothNonNull
import app.payment.EmptyViewModel
import app.payment.PropertyViewModel
import app.payment.TabViewModel
import app.payment.getAppDrawable
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.trackAnalyticsEventSuspend
import app.state.PairingState
import app.usecase.pairing.ConfirmPairingInfoUseCase
import app.usecase.pairing.SearchPairingInfoUseCase
import com.belronex.core.domain.model.pairing.DomainPairingInfo
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pairing.PairingInfoState
import pairing.PairingResult

class PairingInfoSelectionViewModel(
    application: Application,
    val pairingRepository: LocaleCheck,
    val searchUseCase: SearchPairingInfoUseCase,
    val confirmPairingUseCase: ConfirmPairingInfoUseCase,
    val eventDispatcher: TrackAnalyticsEventUseCase,
    val onPairingConfirmed: (pairingInfo: DomainPairingInfo, pairingId: String) -> Unit,
    val onRetry: () -> Unit,
    val dismissHandler: suspend () -> Unit,
) : TabViewModel(application) {

    /**
     * Non-null only while a confirm job runs; buildSuggestionItems reads it to mark that row as
     * confirming and to make every row unclickable.
     */
    @JvmField var selectedPairingInfo: DomainPairingInfo? = null
    val searchQuery = MutableLiveData<String>().apply { value = "" }
    /**
     * Posted only on the Idle search outcome.
     */
    @JvmField val errorMessage = MutableLiveData<PairingState>()
    val canConfirm: LiveData<Boolean> = thirdTabSelected.map(ConfirmEnabledMapper)
    val isSearchValid = MediatorLiveData<Boolean>()
    val suggestions = MutableLiveData<List<PairingInfoSuggestionsItemViewModel>>()
    val emptyState = MutableLiveData<EmptyViewModel>()
    /**
     * Entries from the last search, in the order rows are built from them. Cleared at the start of
     * each search, so after any outcome but Success it is empty and rebuilt rows come out as an
     * empty list.
     */
    private val pairingInfos = mutableListOf<DomainPairingInfo>()

    init {
        // No search runs yet: the loading flag (the third tab) starts off.
        selectTab(0)
        // isSearchValid is recomputed whenever the query text changes and whenever
        // thirdTabSelected changes.
        isSearchValid.addSource(
            searchQuery,
            EnabledLiveDataObserver(isSearchValid, this)
        )
        isSearchValid.addSource(
            thirdTabSelected,
            ReverseEnabledObserver(isSearchValid, this)
        )
        // The empty-state icon and text are fixed once, at construction.
        emptyState.postValue(
            EmptyViewModel(
                icon = getAppDrawable(R.drawable.ic_empty_pair),
                text =
                getStringFromApplication(R.string.pair_pay_search_driver_empty_state_description)
            )
        )
    }

    override fun requestDismiss() {
        // dismissHandler is a suspend function, so it needs a coroutine; viewModelScope cancels it
        // if the ViewModel is cleared first.
        viewModelScope.launch(Dispatchers.IO) {
            dismissHandler.invoke()
        }
    }

    /** The screen's step, as the search button sets it (2: searching), under the name it uses. */
    fun updateStep(step: Int) = selectTab(step)

    fun search() {
        viewModelScope.launch {
            val query = searchQuery.value ?: ""
            // Cleared before the suspended call, so a tap made while the search runs maps to no
            // entry.
            pairingInfos.clear()
            // Each branch calls selectTab(0), undoing the step set when the search began.
            when (val result = searchUseCase.search(query)) {
                is PairingInfoState.Success -> {
                    eventDispatcher.trackAnalyticsEventSuspend(PairPaySearchDriverSucceeded)
                    selectTab(0)
                    pairingInfos.addAll(result.data)
                    suggestions.postValue(buildSuggestionItems(pairingInfos))
                }
                is PairingInfoState.Idle -> {
                    // Idle counts as a failure: it is tracked as failed, the list is posted empty
                    // and an error text is shown.
                    eventDispatcher.trackAnalyticsEventSuspend(PairPaySearchDriverFailedEvent)
                    selectTab(0)
                    suggestions.postValue(buildSuggestionItems(pairingInfos))
                    errorMessage.postValue(
                        PairingState(getStringFromApplication(R.string.pair_pay_search_driver_error_description))
                    )
                }
                is PairingInfoState.PairingError -> {
                    // Unlike the other failures, the suggestion list is not reposted here; the
                    // dialog event carries onRetry.
                    selectTab(0)
                    mainResults.postValue(LiveEvent(PairingServiceErrorEvent(onRetry)))
                }
                is PairingInfoState.Error -> {
                    selectTab(0)
                    suggestions.postValue(buildSuggestionItems(pairingInfos))
                    mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
                }
            }
        }
    }

    /**
     * Confirms by the entry's bookingReferenceId and fleetId; success hands the entry and the
     * returned pairingId to onPairingConfirmed, and the failures map to the same events search()
     * uses.
     */
    private suspend fun confirmPairingInfo(pairingInfo: DomainPairingInfo) {
        when (val result = confirmPairingUseCase.confirmPairingInfo(
            pairingInfo.bookingReferenceId,
            pairingInfo.fleetId
        )
        ) {
            is PairingResult.Success -> {
                // Runs on the IO dispatcher, because onPairingSelected calls this inside
                // withContext(Dispatchers.IO).
                onPairingConfirmed.invoke(
                    pairingInfo,
                    result.data.pairingId
                )
            }
            is PairingResult.PairingError -> {
                mainResults.postValue(LiveEvent(PairingServiceErrorEvent(onRetry)))
            }
            is PairingResult.Error -> {
                mainResults.postValue(LiveEvent(GenericErrorDialogEvent()))
            }
        }
    }

    override fun refresh() {
        // Refreshing only records the view event; it does not rerun the search.
        trackAnalyticsEventAsync(eventDispatcher, PairPaySearchDriverViewed)
    }

    /**
     * position is the row's index in the current suggestions list.
     */
    private fun onPairingSelected(position: Int) {
        trackAnalyticsEventAsync(eventDispatcher, PairPaySearchDriverSelected)
        // getOrNull ignores an out-of-range position. firstOrNull ignores a row whose
        // bookingReferenceId no entry has.
        val selectedPairingInfo = suggestions.value?.getOrNull(position)?.let { item ->
            pairingInfos.firstOrNull {
                it.bookingReferenceId == item.bookingReferenceId
            }
        }
        // Assigned even when the lookup fails, so a missed tap clears any earlier selection.
        this.selectedPairingInfo = selectedPairingInfo
        selectedPairingInfo?.let { pairingInfo ->
            suggestions.postValue(buildSuggestionItems(pairingInfos))
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    confirmPairingInfo(pairingInfo)
                }
            }.invokeOnCompletion {
                this.selectedPairingInfo = null
                suggestions.postValue(buildSuggestionItems(pairingInfos))
            }
        }
    }

    private fun buildSuggestionItems(
        pairingInfos: List<DomainPairingInfo>
    ): List<PairingInfoSuggestionsItemViewModel> {
        // One row per entry in the same order, so a row's position matches its entry's index in
        // pairingInfos.
        val items = pairingInfos.map { pairingInfo ->
            PairingInfoSuggestionsItemViewModel(
                bookingReferenceId = pairingInfo.bookingReferenceId,
                vehicleTitle = pairingInfo.vehicle?.let {
                    // A null vehicle gives a null title.
                    VehicleTitleFormatter.format(it, getApplication<Application>())
                }.let { title ->
                    // Falls back to the plain title when there is no model to highlight
                    letIfBothNonNull(title,
                        pairingInfo.vehicle?.model,
                        TrimAfterModelFunction
                    ) ?: title
                },
                driverVehicleInfo = DriverVehicleInfo(
                    plate = PropertyViewModel(
                        pairingInfo.vehicle?.plate,
                        !pairingInfo.vehicle?.plate.isNullOrEmpty()
                    ),
                    reference = PropertyViewModel(
                        pairingInfo.vehicle?.registrationPlate,
                        !pairingInfo.vehicle?.registrationPlate.isNullOrEmpty()
                    ),
                    vehicleReference = PropertyViewModel(
                        pairingInfo.vehicle?.reference,
                        !pairingInfo.vehicle?.reference.isNullOrEmpty()
                    ),
                    driverId = PropertyViewModel(
                        pairingInfo.driver?.driverId,
                        !pairingInfo.driver?.driverId.isNullOrEmpty()
                    )
                ),
                isConfirmingPairing = pairingInfo == selectedPairingInfo,
                isClickable = selectedPairingInfo == null,
                onClick = ::onPairingSelected
            )
        }
        return items
    }
}
