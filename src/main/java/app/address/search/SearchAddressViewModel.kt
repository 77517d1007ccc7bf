/*
 * Drives an address search screen. fetchAddressSuggestions queries the autocomplete source, picks
 * a tab, appends the returned items to suggestionItems and posts them as rows built by
 * toListItems. Each row's click handler looks its item up again by id, resolves a DomainAddress
 * and passes it through selectAddress to the subclass hook onAddressSelected; a details lookup is
 * needed first when the suggestion has no coordinates. Work runs on Dispatchers.Default, so
 * results go out through postValue and the shared item list is read and written under a lock.
 */
package app.address.search

import app.cell.CellActionModel
import com.belronex.core.domain.model.DomainNavigationParams
import android.app.Application
import address.autocomplete.AddressAutoCompleteFavourite
import address.autocomplete.AddressAutoCompleteItem
import address.autocomplete.AddressAutoCompleteRecent
import address.autocomplete.AddressAutoCompleteSource
import address.autocomplete.AddressAutoCompleteSuggestion
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.address2.AddressItem
import app.address4.AddressSource
import app.payment.TabViewModel
import app.payment.getStringFromApplication
import app.payments.options.SearchItemMapper
import app.result2.Result
import app.toolbar.SearchItemCellModel
import app.toolbar.ToolbarModel
import address.details.FetchAddressDetailsUseCase
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Base ViewModel for looking up addresses.
 */
abstract class SearchAddressViewModel(application: Application,
                                               private val addressAutoCompleteHelper: AddressAutoCompleteSource,
                                               private val fetchAddressSuggestionsDetailsUseCase: FetchAddressDetailsUseCase,
                                               internal val onDismissCallback: () -> Unit,
                                               private val onAddFavouriteCallback: ((DomainNavigationParams.CreateFavouriteParams) -> Unit)?,
                                               private val onActionsSelectedCallback: ((DomainFavourite) -> Unit)?)
    : TabViewModel(application) {

    /**
     * Search state for updating [uiStateLiveData].
     */
    internal val searchState = mutableStateOf(TextFieldValue())

    /**
     * Results for updating UI.
     */
    val resultsLiveData = MutableLiveData<ToolbarModel>()

    /**
     * UI state for updating UI.
     */
    val uiStateLiveData = MutableLiveData<SearchItemCellModel>()

    /**
     * Suggestion list items for updating UI.
     */
    val suggestionItemsLiveData = MutableLiveData<List<AddressItem>>()

    /**
     * Details for updating UI.
     */
    val detailsLiveData = MutableLiveData<AddressSource>()

    /**
     * Address currently selected within this screen.
     */
    internal var selectedAddress: DomainAddress? = null

    /**
     * Whenever the base class calls onStart, the dismiss callback runs at once.
     */
    override fun onStart() {
        // close current screen
        onDismissCallback.invoke()
    }

    /**
     * Holds only the details lookup for a suggestion without coordinates. Every later selection
     * cancels it first, so a slower earlier lookup cannot select its address after a newer choice.
     */
    private var detailsJob: Job? = null

    internal var searchJob: Job? = null

    /**
     * Title of screen.
     */
    abstract val title: String

    /**
     * Grows with each successful fetch, because fetchAddressSuggestions only appends to it. It is
     * locked on itself because fetches write it from background coroutines while row clicks read
     * it.
     */
    internal val suggestionItems = mutableListOf<AddressAutoCompleteItem>()

    /**
     * Callback invoked when address selected from list of results.
     *
     * @param address the address selected
     */
    private suspend fun selectAddress(address: DomainAddress) {
        selectedAddress = address
        // Shows the chosen address in the search field. When the address has no description, the
        // current text is kept in a fresh TextFieldValue, so typing "main" and picking such an
        // address still shows "main".
        searchState.value = TextFieldValue(text = address.description ?: searchState.value.text)
        onAddressSelected()
    }

    /**
     * Subclass hook, called on a Dispatchers.Default coroutine after selectedAddress and the
     * search text are set.
     */
    protected abstract suspend fun onAddressSelected()

    /**
     * Tabs used here are 2 for loading, 3 for an empty result, 0 for results and 1 for an error.
     */
    suspend fun fetchAddressSuggestions(searchTerm: String, isUserInput: Boolean, lookupCurrentLocation: Boolean) {
        // A refresh, where isUserInput is false, skips the loading tab, so the previous tab stays
        // visible until the result arrives.
        if (isUserInput) {
            // show loading
            selectTab(2)
        }
        // useCache is the inverse of lookupCurrentLocation. refresh passes true, so it searches ""
        // without the cache, while fetchSuggestions passes false, so typed input may be served
        // from the cache.
        when (val result = addressAutoCompleteHelper.search(
                query = searchTerm,
                useCache = !lookupCurrentLocation)) {
            is Result.SuccessResult -> {
                // set tab type
                when {
                    result.data.items.isNullOrEmpty() -> {
                        // show empty
                        selectTab(3)
                    }
                    else -> {
                        // show results
                        selectTab(0)
                    }
                }
                // hold on to suggestions
                synchronized(suggestionItems) { suggestionItems.addAll(result.data.items) }
                // update source
                detailsLiveData.postValue(result.data.source)
                // update list
                suggestionItemsLiveData.postValue(toListItems(result.data.items))
            }
            is Result.ErrorResult -> {
                // show error
                selectTab(1)
            }
        }
    }

    /**
     * Returns the first stored item with a matching id, or null. If several fetches appended the
     * same id, the earliest copy wins.
     */
    private fun findSuggestionById(internalId: String): AddressAutoCompleteItem? {
        return synchronized(suggestionItems) { suggestionItems.firstOrNull { it.id == internalId } }
    }

    /**
     * mapNotNull drops rows the mapper returns null for. Click handlers get only an item id and
     * resolve it through findSuggestionById, so an unknown id or another item subtype makes the
     * click do nothing.
     */
    internal fun toListItems(items: List<AddressAutoCompleteItem>): List<AddressItem> {
        return items.mapNotNull {
            SearchItemMapper.toListItem(
                context = getApplication(),
                model = it,
                onAddressSelected = { itemId ->
                    val item = findSuggestionById(itemId)
                    when (item) {
                        is AddressAutoCompleteSuggestion -> {
                            // cancel any existing lookup
                            detailsJob?.cancel()
                            // do we have address coordinates?
                            when (item.address.coordinates) {
                               // With no coordinates, full details are fetched by the suggestion
                               // id before selecting. On an error the click has no effect.
                               null -> {
                                   detailsJob = viewModelScope.launch(Dispatchers.Default) {
                                       when (val result = fetchAddressSuggestionsDetailsUseCase.invoke(requestParams = item.id)) {
                                           is Result.SuccessResult -> {
                                               val lookedUpLocation = result.data
                                               // immediate callback
                                               selectAddress(
                                                   address = lookedUpLocation
                                               )
                                           }
                                           is Result.ErrorResult -> {}
                                       }
                                   }
                               }
                               else -> {
                                   // The coordinates are already known, so the suggestion's own
                                   // address is selected without a lookup. This job is not kept in
                                   // detailsJob.
                                   viewModelScope.launch(Dispatchers.Default) {
                                       // callback
                                       selectAddress(
                                           address = item.address
                                       )
                                   }
                               }
                            }
                        }
                        is AddressAutoCompleteFavourite -> {
                            // Favourites carry a full address, so only a pending details lookup is
                            // cancelled before selecting.
                            detailsJob?.cancel()
                            viewModelScope.launch(Dispatchers.Default) {
                                // callback
                                selectAddress(
                                    address = item.favourite.address,
                                )
                            }
                        }
                        is AddressAutoCompleteRecent -> {
                            detailsJob?.cancel()
                            viewModelScope.launch(Dispatchers.Default) {
                                // callback
                                selectAddress(
                                    address = item.recent.address,
                                )
                            }
                        }
                    }
                },
                onTypeSelected = { favouriteType ->
                    onAddFavouriteCallback?.invoke(
                        DomainNavigationParams.CreateFavouriteParams(favouriteType = favouriteType)
                    )
                },
                onFavouriteMenuClick = if (it is AddressAutoCompleteFavourite && onActionsSelectedCallback != null) {
                    { itemId ->
                        val item = findSuggestionById(internalId = itemId)
                        // The menu acts only if the id still resolves to a favourite.
                        if (item != null && item is AddressAutoCompleteFavourite) {
                            onActionsSelectedCallback?.invoke(item.favourite)
                        }
                    }
                } else {
                    // Rows that are not favourites, or any row when no actions callback exists,
                    // get no menu handler.
                    null
                }
            )
        }
    }

    /**
     * Update view state based on screen.
     */
    open fun updateScreenState() {
        // The back arrow's click goes through RequestDismissReference, which is bound to this view
        // model.
        resultsLiveData.postValue(
            ToolbarModel(
                title = title,
                navigationIconModel = CellActionModel(
                    icon = R.drawable.ic_arrow_left,
                    onClick = RequestDismissReference(viewModel = this)
                )
            )
        )
        // The field model holds the searchState object itself, so changes that selectAddress makes
        // later are seen through that same state.
        uiStateLiveData.postValue(
            SearchItemCellModel(
                text = searchState,
                hint = getStringFromApplication(R.string.addresses_screen_hint_addresses),
                onTextChanged = OnTextChangedReference(viewModel = this),
                onClear = OnTextClearedReference(viewModel = this)
            )
        )
    }

    protected abstract fun resetState()

    /**
     * Refreshes suggestions for displaying to UI.
     */
    fun refreshSuggestions(currentLocation: Boolean) {
        viewModelScope.launch(Dispatchers.Default) {
            // An empty term with isUserInput false shows no loading tab, and currentLocation
            // decides whether the cache is bypassed.
            fetchAddressSuggestions(
                searchTerm = "",
                isUserInput = false,
                lookupCurrentLocation = currentLocation
            )
        }
    }

    /**
     * The fragment calls this on each resume: subclass state is reset first, then suggestions
     * reload with the cache bypassed.
     */
    override fun refresh() {
        // reset search state
        resetState()
        // refresh suggestions
        refreshSuggestions(currentLocation = true)
    }
}
