/*
 * Holds the pickup screen's state as LiveData: a rating banner, a delivery chip, a pair-and-pay
 * chip, the favourites list and a close event. User actions go to navigation and save callbacks
 * passed into the constructor. refresh() is the entry point: it logs a view event, restarts the
 * favourites load, and restarts one IO job that builds the delivery chip first and then builds the
 * pair-and-pay chip and rating banner side by side. Each loader's Error result becomes a null
 * post, so the view clears that element. Favourites are kept twice: raw items in a locked list for
 * lookup by id, and mapped list items posted for display.
 */
package pickup

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.address2.AddressItem
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.address.DaldeVanUpdater
import app.booking.callbacks.DismissEvent
import app.booking.callbacks.UiEvent
import app.booking.request.DomainBooking
import app.format.DateFormatter
import com.belronex.core.domain.model.DomainNavigationParams
import app.domain.DomainRatingState
import app.net.resource.LiveEvent
import app.net.resource.letIfBothNonNull
import app.payment.TabViewModel
import app.payment.getStringFormatted
import app.payment.getStringFromApplication
import app.payment.trackAnalyticsEventAsync
import app.payment.trackAnalyticsEventSuspend
import app.payments.options.SearchItemMapper
import app.pickupaddress.CloseSignal as EmptyHolder
import app.result2.Result
import app.toolbar.BannerModel
import app.toolbar.ChipModel
import app.toolbar.DrawableResourceImageModel
import app.toolbar.UrlImageModel
import address.autocomplete.AddressAutoCompleteFavourite
import address.autocomplete.AddressAutoCompleteItem
import address.autocomplete.AddressAutoCompleteSource
import analytics2.CitygrabBannerViewedPickup
import analytics2.DeliveryBannerViewedPickup
import analytics2.PairPayIconViewedPickup
import analytics2.PickupViewedEvent
import analytics2.TripRatingSectionSelectedEvent
import payment.store.FlagStore
import payment.store.FlagLoader as Loader
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.presentation.AddressFieldType
import com.vip.taxi.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class PickupViewModel2(
    application: Application,
    val repository: DaldeVanUpdater,
    private val pickupLoader: Loader<DomainRatingState>,
    private val pairPayLoader: Loader<Boolean>,
    private val unratedBookingLoader: FlagStore<DomainBooking>,
    private val addressAutoCompleteData: AddressAutoCompleteSource,
    private val dateFormatter: DateFormatter,
    private val routeToAddressFields: suspend () -> Unit,
    private val saveFavouriteLocation: (DomainNavigationParams.CreateFavouriteParams) -> Unit,
    private val saveFavouriteAddress: (DomainFavourite) -> Unit,
    private val routeToAddressInput: suspend (AddressFieldType) -> Unit,
    private val openTripRating: suspend () -> Unit,
    private val openDrivers: () -> Unit,
    private val openPickupDetail: suspend () -> Unit,
    private val openPaymentOptions: suspend () -> Unit,
    private val setPickupAddress: (String) -> Unit,
    private val setDestinationAddress: suspend () -> Unit,
    private val openPairPayBookingDetail: (String) -> Unit,
    val messageHandler: TrackAnalyticsEventUseCase
) : TabViewModel(application) {

    val closeEvent = MutableLiveData<LiveEvent<EmptyHolder>>()

    val ratingBanner = MutableLiveData<BannerModel?>()

    val deliveryChip = MutableLiveData<ChipModel?>()

    val pairPayBanner = MutableLiveData<ChipModel?>()

    val favouriteItems = MutableLiveData<List<AddressItem>>()

    /**
     * Guarded by its own monitor, because refreshFavourites writes it from an IO coroutine while
     * findFavourite may read it from any thread.
     */
    private val favourites = mutableListOf<AddressAutoCompleteItem>()

    /**
     * Read only by refresh: when it equals DismissEvent, refresh sets it back to null and then
     * opens trip rating, so the flag works once per setting.
     */
    var accountType: UiEvent? = null

    /** Hides the banner (a location message's close action). */
    val onCloseClicked: () -> Unit = { ratingBanner.postValue(null) }

    /** The location banner's action: the pickup is typed in its address field instead. */
    suspend fun onBookingUpdated() = routeToAddressFields()

    /** The pair-and-pay chip's route (into the pairing flow), under the name its coroutine uses. */
    suspend fun onNavigateBack() = openPaymentOptions()

    /** A favourite became the destination (FavouriteSelectedCoroutine): the booking flow goes on from there. */
    suspend fun onLoadRequested() = setDestinationAddress()

    /** The names the panel's favourite refs and chip/banner coroutines (ActionsSelectedRef, AddFavouriteRef, ...) call. */
    fun onFavouriteSelected(favourite: DomainFavourite) = saveFavouriteAddress(favourite)
    fun onLocationChanged(params: DomainNavigationParams.CreateFavouriteParams) = saveFavouriteLocation(params)
    suspend fun onConfirmRequested() = openPickupDetail()
    suspend fun onAddressFieldEdited(field: AddressFieldType) = routeToAddressInput(field)
    /**
     * Despite its name, this forwards the id through openBookingById to openPairPayBookingDetail.
     */
    fun onAddressChanged(id: String) = openBookingById(id)
    /**
     * Exposes the same store that resolveRatingBannerIfNecessary loads the unrated booking from.
     */
    internal val unratedBookingFlow: FlagStore<DomainBooking> get() = unratedBookingLoader

    /**
     * Returns at once; openTripRating is a suspend callback, so it runs in a viewModelScope
     * coroutine on the IO dispatcher and ends with the view model's scope.
     */
    override fun requestDismiss() {
        viewModelScope.launch(Dispatchers.IO) {
            openTripRating()
        }
    }

    /**
     * Opens the destination field for editing.
     */
    suspend fun onDestinationSelected() {
        DestinationSelectedCoroutine(this)
    }

    /**
     * Gives the first item whose id matches, so duplicates resolve to the earlier one; it is null
     * before any successful refreshFavourites or when no id matches.
     */
    fun findFavourite(id: String): AddressAutoCompleteItem? =
        synchronized(favourites) { favourites.firstOrNull { it.id == id } }

    fun close() {
        closeEvent.postValue(LiveEvent(EmptyHolder))
    }

    private var favouritesJob: Job? = null

    fun refreshFavourites() {
        // Cancelling the previous job stops an older search that is still suspended from posting
        // its results over a newer one.
        favouritesJob?.cancel()
        favouritesJob = viewModelScope.launch(Dispatchers.IO) {
            // The search runs with an empty query and the flag true; a result other than Success
            // leaves both the raw list and favouriteItems as they were.
            val result = addressAutoCompleteData.search("", true)
            if (result is Result.Success) {
                // Clearing and refilling happen under one lock, so findFavourite sees the whole
                // old list or the whole new list and never a half-filled one.
                synchronized(favourites) {
                    favourites.clear()
                    favourites.addAll(result.data.items)
                }
                // This local shadows the field. mapNotNull drops every item the mapper returns
                // null for, so 5 raw items with one unmapped give 4 posted rows while the raw list
                // keeps all 5.
                val favourites = result.data.items
                    .mapNotNull {
                        SearchItemMapper.toListItem(
                            getApplication(),
                            it,
                            { id -> setPickupAddress(id) },
                            AddFavouriteRef(this@PickupViewModel2),
                            ActionsSelectedRef(this@PickupViewModel2)
                        )
                    }
                // postValue is needed because this runs on the IO dispatcher; the value is
                // delivered on the main thread.
                favouriteItems.postValue(favourites)
            }
        }
    }

    private var refreshJob: Job? = null

    override fun refresh() {
        // The view event is logged on every refresh, before any loading starts.
        trackAnalyticsEventAsync(messageHandler, PickupViewedEvent)
        refreshFavourites()
        refreshJob?.cancel()
        // The delivery chip finishes before resolveOtherBanners begins, so a slow pickup load
        // delays the pair-and-pay chip and the rating banner; cancelling the old job stops a
        // previous round still in progress.
        refreshJob = viewModelScope.launch(Dispatchers.IO) {
            showDeliveryChipIfNecessary()
            resolveOtherBanners()
        }
        // accountType is cleared before openTripRating suspends, so a later refresh does not
        // reopen trip rating.
        if (accountType == DismissEvent) {
            viewModelScope.launch(Dispatchers.Main) {
                accountType = null
                openTripRating()
            }
        }
    }

    /**
     * Opens the detail of the booking with this id.
     */
    private fun openBookingById(id: String) {
        openPairPayBookingDetail(id)
    }

    internal suspend fun resolveRatingBannerIfNecessary(): BannerModel? {
        // A load error is treated like having no unrated booking, so the banner is hidden and the
        // error is not reported.
        val unratedBooking = when (val result = unratedBookingLoader.load()) {
            is Result.Success -> result.data
            is Result.Error -> null
        }
        // The booking and its pickupDate go to letIfBothNonNull, whose lambda builds the model; an
        // Error gives null for both, and the result is what refresh posts as ratingBanner.
        return letIfBothNonNull(unratedBooking, unratedBooking?.pickupDate) { booking, date ->
            val formattedDate = dateFormatter.format(date)
            // The title is fixed, and the formatted pickup date is inserted into the description
            // string.
            val title = getStringFromApplication(R.string.latest_trip_rating_section_title)
            val message =
                getStringFormatted(R.string.latest_trip_rating_section_description, formattedDate)
            // Dismissing the banner hides it once the background work has finished
            val action: () -> Unit = {
                viewModelScope.launch(Dispatchers.IO) {
                    // invokeOnCompletion runs even if the save fails or is cancelled, so the
                    // banner is hidden either way.
                    RateBookingDismissCoroutine(this@PickupViewModel2, booking)
                }.invokeOnCompletion { ratingBanner.postValue(null) }
            }
            // Tapping the body logs the selection and then opens the booking detail only when the
            // booking has an id; with a null id the tap only logs.
            val bannerAction: () -> Unit = {
                trackAnalyticsEventAsync(messageHandler, TripRatingSectionSelectedEvent)
                booking.id?.let { openPairPayBookingDetail(it) }
            }
            // The clear icon runs the dismiss action, and a tap anywhere else on the cell runs
            // bannerAction.
            BannerModel(
                AddressSuggestionCell(
                    title = title,
                    description = message,
                    trailingAction = CellActionModel(icon = R.drawable.ic_clear, onClick = action),
                    onClick = bannerAction
                )
            )
        }
    }

    private suspend fun resolvePairPayBannerIfNecessary() {
        // Only Success(true) shows the chip; Success(false) and any Error both post null, so a
        // stale chip from an earlier refresh is removed.
        when (val result = pairPayLoader.load()) {
            is Result.Success -> {
                when (result.data) {
                    true -> {
                        // This view event is logged on every refresh that builds the chip, not
                        // only the first time.
                        trackAnalyticsEventSuspend(messageHandler, PairPayIconViewedPickup)
                        val label =
                            getStringFromApplication(R.string.pair_pay_banner_label_accessibility)
                        val image = DrawableResourceImageModel(label, R.drawable.ic_map)
                        // A tap launches PairingChipSelectedCoroutine with this view model on the
                        // IO dispatcher, so the chip's click handler returns at once.
                        val action: () -> Unit = {
                            viewModelScope.launch(Dispatchers.IO) { PairingChipSelectedCoroutine(this@PickupViewModel2) }
                        }

                        pairPayBanner
                            .postValue(
                                ChipModel(
                                    image = image,
                                    onClick = action
                                )
                            )
                    }
                    else -> pairPayBanner.postValue(null)
                }
            }
            else -> pairPayBanner.postValue(null)
        }
    }

    private suspend fun showDeliveryChipIfNecessary() {
        when (val result = pickupLoader.load()) {
            is Result.Success -> {
                // Both the URL image and the fallback drawable share this accessibility label.
                val label = getStringFromApplication(R.string.delivery_banner_label_accessibility)
                val deliveryImageModel = DrawableResourceImageModel(
                    contentDescription = label,
                    resId = R.drawable.ic_shopping_bag
                )

                // The state picks the chip: Unrated shows the order's map image and opens the
                // booking, while Rated shows the shopping-bag drawable and opens pickup detail.
                when (val unratedDelivery = result.data) {
                    is DomainRatingState.Unrated -> {
                        trackAnalyticsEventSuspend(messageHandler, CitygrabBannerViewedPickup)
                        val unratedOrderImage = unratedDelivery.orderDetails.googleMapUrl
                        // A null or blank googleMapUrl uses the drawable directly, and
                        // isConstrainedResource is then false; with a URL, a failed image load
                        // posts a second chip that has the drawable but the same booking action.
                        val image = if (!unratedOrderImage.isNullOrBlank()) {
                            UrlImageModel(
                                contentDescription = label,
                                url = unratedOrderImage,
                                // Falls back to the default delivery image
                                onError = {
                                    deliveryChip.postValue(
                                        ChipModel(
                                            image = deliveryImageModel,
                                            onClick = { openBookingById(unratedDelivery.orderDetails.id) }
                                        )
                                    )
                                }
                            )
                        } else deliveryImageModel
                        // The order id goes through openBookingById, the same route the fallback
                        // chip's tap uses.
                        val action: () -> Unit = { openBookingById(unratedDelivery.orderDetails.id) }
                        deliveryChip.postValue(
                            ChipModel(
                                image = image,
                                isConstrainedResource = !unratedOrderImage.isNullOrBlank(),
                                onClick = action
                            )
                        )
                    }

                    is DomainRatingState.Rated -> {
                        trackAnalyticsEventSuspend(messageHandler, DeliveryBannerViewedPickup)
                        // openPickupDetail is a suspend callback, so the plain click lambda starts
                        // a coroutine on the IO dispatcher to call it.
                        val action: () -> Unit = {
                            viewModelScope.launch(Dispatchers.IO) { openPickupDetail() }
                        }

                        deliveryChip.postValue(
                            ChipModel(
                                image = deliveryImageModel,
                                onClick = action
                            )
                        )
                    }
                }
            }
            is Result.Error -> deliveryChip.postValue(null)
        }
    }

    /**
     * coroutineScope returns only after both children finish, and if either throws, the other is
     * cancelled and the exception is passed up into refreshJob.
     */
    private suspend fun resolveOtherBanners() = coroutineScope {
        launch { resolvePairPayBannerIfNecessary() }
        val ratingBannerModel = async { resolveRatingBannerIfNecessary() }
        // The rating banner is posted when its own load finishes, which may be before or after the
        // pair-and-pay chip is posted.
        ratingBanner.postValue(ratingBannerModel.await())
    }

}
