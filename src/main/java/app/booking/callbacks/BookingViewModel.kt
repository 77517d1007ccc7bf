/*
 * Drives a booking map screen. It loads the current booking or draft, reverse-geocodes the point
 * where the map rests, and turns a booking into map states, markers, buttons and one-shot events
 * posted through LiveData. Control enters through load(), refreshState(),
 * fetchLocationForCoordinates() or the current-booking flow and ends in updateMapForAddress(),
 * which chooses a builder by vehicle, id, addresses and status and posts the result through
 * postMapEvent(). The code shares state in bookingState, pickupChanged and a set of jobs, and each
 * new request cancels the job of its kind. Most work runs on Dispatchers.IO, so every value is set
 * with postValue.
 */
package app.booking.callbacks

import com.belronex.core.presentation.AddressFieldType.DESTINATION as DestinationField
import com.belronex.core.presentation.AddressFieldType.PICKUP as PickupField
import analytics.AnalyticsTracker
import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import base.getString
import app.booking.request.BookingStatus
import app.booking.request.DomainDriver as BookingVehicle
import app.booking.request.DomainBooking
import app.bookings.inprogress.FetchBookingsInProgressUseCase
import camera.MapPositionEvent
import com.belronex.core.domain.model.address.DomainAddress
import com.vip.taxi.R
import app.net.resource.LiveEvent as Event
import common.safeLet
import controls.BookingsBadge
import controls.ButtonIcon
import controls.MapButton
import errors.ErrorHandler
import fallback.FallbackLocationUseCase
import app.address4.DomainCoordinates as Coordinates
import geocode.GeocodeUseCase
import kotlin.reflect.KFunction0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import loader.LoadBookingUseCase
import loading.BookingLoadResult
import locating.LocationResult
import mapstate.EtaBadge
import mapstate.MapMarker
import mapstate.MapPoint
import mapstate.MapSettings
import mapstate.MapState
import mapstate.route
import mapstate.MarkerAnchor
import mapstate.MarkerType
import mapstate.ScheduledBadge
import mapstate.StopMarker
import mapstate.VehicleMarker
import model.AppEvent
import eta.Eta
import navigation.bearingBetween
import pickup.DriverMapMarkerViewModel
import pickup.DriverMapViewModel
import pricing.PricingUseCase
import provider.LocationProvider
import app.result2.Result as ActionResult
import app.result2.Result as DataResult
import source.DataSource
import state.BookingStateUseCase
import status.isFinished
import store.Store
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.di.GenericErrorDialogEvent
import app.location3.LocationChecker
import app.toolbar.ChipModel

/**
 * currentBooking defaults to an empty flow, so without it the collector started in init never
 * calls onBookingChanged.
 */
class BookingViewModel(
    application: Application,
    errorHandler: ErrorHandler,
    handleEvent: suspend (AppEvent) -> Unit,
    val driverMapViewModel: DriverMapViewModel,
    private val bookingInProgressUseCase: FetchBookingsInProgressUseCase,
    private val loadBookingUseCase: LoadBookingUseCase,
    private val pricingUseCase: PricingUseCase,
    private val fallbackLocationUseCase: FallbackLocationUseCase,
    private val bookingStateUseCase: BookingStateUseCase,
    private val geocodeUseCase: GeocodeUseCase,
    private val locationProvider: LocationProvider,
    private val analyticsTracker: AnalyticsTracker,
    val onSuccess: () -> Unit,
    internal val onFailure: () -> Unit,
    internal val onError: suspend () -> Unit,
    private val events: DataSource<Eta>,
    private val uiEvents: Store<Eta>,
    trackAnalyticsEventUseCase: TrackAnalyticsEventUseCase,
    private val locationChecker: LocationChecker,
    /** The app's current booking as its store keeps it (null when there is none). */
    currentBooking: Flow<DomainBooking?> = emptyFlow()
) : BaseViewModel(application, errorHandler, handleEvent) {

    internal val resourceProvider = trackAnalyticsEventUseCase

    /**
     * Holds the job launched by the latest load(); refreshing the booking does not touch it.
     */
    var loadJob: Job? = null

    /**
     * Read by load(): while false, load only posts the default map position and never asks
     * loadBookingUseCase. This class never sets it, so callers must set it before load().
     */
    var isBookingActive: Boolean = false

    /** Set by the booking screen once its map is ready to draw on. */
    @JvmField
    var isMapReady: Boolean = false

    /**
     * Becomes the primary flag of the pickup address marker in uiState; updateMapForAddress sets
     * it true only for the bare-pickup case.
     */
    val loadingState = MutableLiveData<Boolean>()
    /**
     * Minutes of the last Eta fetched by fetchLocationForCoordinates, or null when there is none
     * or the fetch has not finished; posted into badgeCount when the fetch completes.
     */
    internal var pendingRequestId: Int? = null


    /**
     * Only the newest postMapEvent job is kept; each call cancels the one before.
     */
    private var mapEventJob: Job? = null
    /**
     * Cancelled and replaced by each fetchBookingInProgress call, so only the newest count can
     * post.
     */
    var bookingInProgressJob: Job? = null

    /**
     * ETA minutes shown as the EtaBadge title on the pickup address marker.
     */
    internal val badgeCount = MutableLiveData<Int>()
    /**
     * True while a lookup runs; it becomes the marker's selected flag.
     */
    internal val isRefreshing = MutableLiveData<Boolean>()

    /**
     * Last pickup label. setLoading overwrites it only with non-null text, so a null description
     * keeps the old label.
     */
    private val addressText = MutableLiveData("")
    /**
     * Always posted together with isRefreshing; while true, updateAddressUi shows the empty-state
     * label in place of addressText.
     */
    private val isEmptyState = MutableLiveData<Boolean>()
    /**
     * True after a successful location resolve and false after a location error. It decides map
     * tracking in the bare-pickup and pickup states.
     */
    private val currentLocationEnabled = MutableLiveData<Boolean>()

    val pickupMarkerButton = MutableLiveData<ChipModel?>()
    /**
     * A null value hides the button; setLocateMeButton is the only writer here.
     */
    val locateMeButton = MutableLiveData<MapButton?>()


    /**
     * Posted by fetchBookingInProgress with the in-progress count label.
     */
    val bookingBadge = MutableLiveData<BookingsBadge>()

    val navigateToAddressSearch: MutableLiveData<Event<AddressSearchEvent>> = MutableLiveData()

    val navigateToPickupConfirm = MutableLiveData<Event<AddressSearchEvent>>()
    /**
     * Carries location problems (error, services disabled, permission denied, approximate) and
     * ClearEvent for a pickup outside the service area.
     */
    val navigateToConfirm = MutableLiveData<Event<UiEvent>>()


    /**
     * Last map state handed to the screen; buildRouteInfo reads its route icon to decide whether
     * the car icon must reload.
     */
    val mapEvents = MutableLiveData<Event<MapState>>()

    /**
     * The same LiveData instance as driverMapViewModel.markerEvents, exposed to the screen.
     */
    val driverMarkerEvents: MutableLiveData<Event<DriverMapMarkerViewModel>> = driverMapViewModel.markerEvents
    /**
     * A function reference, so each call asks driverMapViewModel.getDrivers afresh.
     */
    @JvmField
    val driverMarkers: KFunction0<DriverMapMarkerViewModel> = driverMapViewModel::getDrivers


    val sheetTitle = MutableLiveData<MapButton?>()

    /**
     * Holds a new-car button only while the booking is finished; tapping it runs load() again.
     */
    val vehicleIconAction = MutableLiveData<MapButton?>()
    val pickupBannerAction = MutableLiveData<MapButton?>()

    /**
     * Receives the default map position when load() finds no active booking.
     */
    val routeEvents = MutableLiveData<Event<MapPositionEvent>>()

    /**
     * Posted when a location lookup job ends in any way, cancellation included, and when pricing
     * fails after a location error.
     */
    val locationUpdateEvents = MutableLiveData<Event<LocationUpdateFinished>>()
    val destinationTapEvents = MutableLiveData<Event<DestinationTapEvent>>()
    /**
     * Carries the address field of the tapped pickup or destination marker.
     */
    val markerTapEvents = MutableLiveData<Event<MarkerTapEvent>>()
    val pickupSelectionEvents = MutableLiveData<Event<PickupSelectionEvent>>()
    /**
     * Its flag is true only when a pickup is known and the destination is still empty.
     */
    val pickupLocationEvents = MutableLiveData<Event<AddressFieldChange>>()
    /**
     * The booking last drawn. load() and onBookingChanged replace it, and
     * fetchLocationForCoordinates writes its pickupAddress in place.
     */
    var bookingState: DomainBooking = DomainBooking()

    private var geocodeJob: Job? = null
    /**
     * Reverse-geocode job; each fetchLocationForCoordinates call replaces it.
     */
    private var locationJob: Job? = null
    /**
     * ETA fetch job, replaced by each fetchLocationForCoordinates call.
     */
    var primaryJob: Job? = null
    /**
     * Set when the user moves the map during a ride that has a vehicle. While it is true the
     * pickup and drop-off states stop zooming to fit, until onCenterLocationRequested clears it.
     */
    private var pickupChanged: Boolean = false
    /**
     * The pickup address marker, rebuilt whenever any of its five sources changes.
     */
    val uiState = MediatorLiveData<MapMarker>()

    /**
     * Only loadingState passes its own value to updateAddressUi; the other sources are read back
     * from their LiveData inside it.
     */
    init {
        uiState.addSource(addressText) { updateAddressUi(null) }
        uiState.addSource(badgeCount) { updateAddressUi(null) }
        uiState.addSource(loadingState) { updateAddressUi(it) }
        uiState.addSource(isRefreshing) { updateAddressUi(null) }
        uiState.addSource(isEmptyState) { updateAddressUi(null) }
        // A finished ride that the store forgets (the ride's end) stays drawn, with its new-booking button.
        viewModelScope.launch { currentBooking.collect { onBookingChanged(it ?: bookingState.takeIf { b -> b.isFinished() } ?: DomainBooking()) } }
    }

    // Falls back to the coordinates configured in the resources.
    private fun getDefaultMapPosition(): MapPositionEvent {
        // Both resource strings must parse as doubles; if either fails, the method returns a
        // MapPositionEvent built with its default arguments.
        val coerced = arrayOf(
            getString(R.string.latitude).toDoubleOrNull(),
            getString(R.string.longitude).toDoubleOrNull()
        )
        if (coerced.any { it == null }) return MapPositionEvent()

        // After the null check both entries pass filterNotNull, so the list holds exactly latitude
        // then longitude.
        val (latitude, longitude) = coerced.filterNotNull()
        val position = Coordinates(latitude, longitude)
        val settings = MapSettings(addressSearch = true, position = position)
        return MapPositionEvent(settings)
    }

    /**
     * Counts the bookings in progress and posts the toolbar badge. A failed fetch counts the same
     * as none.
     */
    private fun fetchBookingInProgress() {
        bookingInProgressJob?.cancel()
        bookingInProgressJob = viewModelScope.async(Dispatchers.IO) {
            val result = bookingInProgressUseCase.fetchBookingsInProgress(null)
            val data = when (result) {
                is DataResult.Failure -> null
                is DataResult.Success -> result.data
            }
            // Worked examples: 0 bookings falls to else and gives null, 5 gives "5", 12 gives
            // "9+", and a failure or null data gives null.
            val countLabel = data?.size?.let { size ->
                when (size) {
                    in 1..9 -> "$size"
                    in 10..Int.MAX_VALUE -> "9+"
                    else -> null
                }
            }
            // The badge is visible only for a non-empty list; a failure posts BookingsBadge(false,
            // null).
            bookingBadge.postValue(BookingsBadge((data?.isNotEmpty() == true), countLabel))
        }
    }

    /**
     * Starts two parallel jobs for one map point: reverse geocode with pricing, and the ETA fetch.
     * Each call cancels both jobs from the previous call.
     */
    fun fetchLocationForCoordinates(
        lat: Double,
        lng: Double,
        isEvent: Boolean,
        isInitial: Boolean,
        isSystemLocation: Boolean
    ) {
        locationJob?.cancel()
        locationJob = viewModelScope.launch(Dispatchers.IO) {
            // The 500 ms wait is cancellable. A newer call within that window cancels this job
            // during delay, so rapid map moves run only the last lookup.
            setLoading(true, null)
            delay(500L)
            // A pickup outside the service area is told to the pickup panel (its coverage message).
            if (locationChecker.isNearLocation(lat, lng) == DataResult.SuccessResult(false)) {
                // Only a definite false result posts ClearEvent; a true result or a failed check
                // posts nothing.
                navigateToConfirm.postValue(Event(ClearEvent))
            }

            when (val result = geocodeUseCase.reverseGeocode(lat, lng)) {

                is DataResult.Success -> {
                    // Written into the stored booking in place, so later reads of bookingState see
                    // the new pickup.
                    bookingState.pickupAddress = result.data
                    pickupLocationEvents.postValue(Event(AddressFieldChange(
                        bookingState.pickupAddress != null && bookingState.destinationAddress == null
                    )))

                    // With isInitial the stored booking is drawn as geocoded. Otherwise a copy is
                    // drawn whose pickup is the geocoded address with its coordinates replaced by
                    // lat/lng. If the map rests at (1.0, 2.0) and the geocoder answers with nearby
                    // coordinates, the marker still sits at (1.0, 2.0); the copy leaves
                    // bookingState unchanged.
                    when {
                        isInitial ->
                            updateMapForAddress(bookingState, isEvent, null)
                        else -> {
                            val updated = result.data.copy(
                                coordinates = Coordinates(lat, lng)
                            )
                            updateMapForAddress(bookingState.copy(pickup = updated), isEvent, null)
                        }
                    }

                    // Ends loading with the geocoded description; a null description keeps the
                    // previous label.
                    setLoading(false, bookingState.pickupAddress?.description)
                    // Prices bookingState, which now carries the geocoded pickup.
                    pricingUseCase.updatePrice(bookingState)
                }

                is DataResult.Failure -> {
                    // On failure the label falls back to the empty-state text, the fallback
                    // location is used and a generic error dialog event is posted.
                    setLoading(
                        false,
                        getString(R.string.pickup_address_empty_state_label)
                    )
                    fallbackLocationUseCase.useFallbackLocation()
                    errorEvent.postValue(Event(GenericErrorDialogEvent()))
                }
            }
        }.also { job ->
            job.invokeOnCompletion {
                // invokeOnCompletion also runs on cancellation, so this event posts even when a
                // newer call cancelled this lookup.
                locationUpdateEvents.postValue(Event(LocationUpdateFinished))
            }
        }

        // Local flag shared by the fetch body and its completion handler.
        var etaReceived: Boolean? = null
        // Reset before the fetch so a stale value from an earlier point cannot be posted.
        pendingRequestId = null
        primaryJob?.cancel()
        primaryJob = viewModelScope.async(Dispatchers.IO) {
            // Minutes of the fetched Eta, or null when the fetch returns none.
            pendingRequestId = events.fetch(Coordinates(lat, lng))?.minutes
            etaReceived = pendingRequestId != null
        }.also { job ->
            job.invokeOnCompletion {
                // A job cancelled before it sets etaReceived leaves the flag null and posts
                // nothing. Results for system (approximate) locations never update the badge.
                if (etaReceived == true && !isSystemLocation) {
                    badgeCount.postValue(pendingRequestId)
                }
            }
        }
    }

    /**
     * Worked examples: a position at 48.2 against another at 48.1 gives BOTTOM; 48.1 against 48.2
     * gives TOP; equal latitudes give TOP.
     */
    fun getMarkerAnchor(position: Coordinates?, otherPosition: Coordinates?): MarkerAnchor {
        val anchor = safeLet(position, otherPosition) { safePosition1, safePosition2 ->
            when (safePosition1.latitude > safePosition2.latitude) {
                true -> MarkerAnchor.BOTTOM
                false -> MarkerAnchor.TOP
            }
        }
        // When safeLet yields null, for example because either position is missing, the result is
        // BOTTOM.
        return anchor ?: MarkerAnchor.BOTTOM
    }


    /**
     * Clears the error state, then works on IO. With no active booking it only posts the default
     * map position; otherwise it cancels pending lookups and draws what loadBookingUseCase
     * returns.
     */
    override fun load() {
        resetErrorState()

        loadJob = viewModelScope.launch(Dispatchers.IO) {
            if (!isBookingActive) {
                routeEvents.postValue(Event(getDefaultMapPosition()))
                return@launch
            }
            // Passing false shows loading without touching pickupChanged.
            cancelPendingRequests(false)

            when (val result = loadBookingUseCase.loadBooking()) {

                is BookingLoadResult.Ongoing -> {
                    // Drawn before bookingState is replaced, so the old booking's driver supplies
                    // the car rotation and the icon comparison.
                    updateMapForAddress(result.booking, true, bookingState)
                    bookingState = result.booking
                    setLoading(false, bookingState.pickupAddress?.description)
                }

                is BookingLoadResult.Draft -> {
                    // A draft is stored and drawn without a previous booking. When it has no
                    // pickup, the location is resolved to find one.
                    bookingState = result.booking
                    updateMapForAddress(bookingState, true, null)
                    setLoading(false, bookingState.pickupAddress?.description)
                    if (bookingState.pickupAddress == null) {
                        refreshState(isOngoingBooking = true, isForce = true)
                    }
                }

                is BookingLoadResult.Empty -> {
                    // With no booking the view model starts fresh, resolves the location and
                    // refreshes the in-progress badge.
                    bookingState = DomainBooking()
                    updateMapForAddress(bookingState, true, null)
                    setLoading(false, bookingState.pickupAddress?.description)
                    refreshState(isOngoingBooking = true, isForce = true)
                    fetchBookingInProgress()
                }
            }
        }
    }

    /**
     * Maps the resolved location onto UI state. isOngoingBooking decides whether the
     * services-disabled prompt shows at once, and isForce becomes isInitial for the geocode.
     */
    private suspend fun refreshState(isOngoingBooking: Boolean, isForce: Boolean) {

        when (val result = bookingStateUseCase.resolveLocation(isOngoingBooking)) {

            is LocationResult.Error -> {
                // The price is still updated after a location error; if pricing fails,
                // LocationUpdateFinished posts so the screen stops waiting.
                val updateResult = pricingUseCase.updatePrice(bookingState)
                if (updateResult is ActionResult.Error || updateResult is ActionResult.Failure) {
                    locationUpdateEvents.postValue(Event(LocationUpdateFinished))
                }
                currentLocationEnabled.postValue(false)
                // Shows the locate-me button with its default listener, refreshLocation, as a
                // retry.
                setLocateMeButton(true)
                navigateToConfirm.postValue(Event(LocationError))
            }

            is LocationResult.ServicesDisabled -> {
                pricingUseCase.updatePrice(bookingState)
                // Tapping the button reopens the services-disabled prompt. The prompt shows at
                // once only for refreshLocation, which passes false; load() passes true.
                setLocateMeButton(true) {
                    navigateToConfirm.postValue(Event(LocationServicesDisabled))
                }
                if (!isOngoingBooking){
                    navigateToConfirm.postValue(Event(LocationServicesDisabled))
                }
            }

            is LocationResult.PermissionDenied -> {
                // The permission prompt posts at once and again on each tap of the button.
                setLocateMeButton(true) {
                    navigateToConfirm.postValue(Event(LocationPermissionDenied))
                }
                navigateToConfirm.postValue(Event(LocationPermissionDenied))
            }

            is LocationResult.Success -> {
                // Geocodes the resolved point. Approximate results count as system locations, so
                // their ETA never sets the badge.
                fetchLocationForCoordinates(
                    result.coordinates.latitude,
                    result.coordinates.longitude,
                    isEvent = true,
                    isInitial = isForce,
                    isSystemLocation = result.isApproximate
                )


                if (result.isApproximate) {
                    navigateToConfirm.postValue(Event(ApproximateLocation))
                }

                // These posts can land before the geocode started just above has finished, because
                // it runs in its own jobs.
                currentLocationEnabled.postValue(true)
                setLocateMeButton(true)
            }
        }
    }

    /**
     * A visible button uses refreshLocation unless a listener is given; invisible posts null.
     */
    private fun setLocateMeButton(
        visible: Boolean,
        listener: () -> Unit = { refreshLocation() }
    ) {
        val button = when {
            visible -> MapButton(
                ButtonIcon(
                    contentDescription = getString(
                        R.string.pickup_screen_button_locateMe_accessibility
                    ),
                    iconRes = R.drawable.ic_crosshair
                ),
                listener = listener
            )
            else -> null
        }

        locateMeButton.postValue(button)
    }

    /**
     * One call posts up to three sources, so uiState can be rebuilt up to three times.
     */
    private fun setLoading(loading: Boolean, address: String?) {
        isRefreshing.postValue(loading)
        isEmptyState.postValue(loading)
        address?.let {
            addressText.postValue(it)
        }
    }

    /**
     * Posts from a Main-dispatched job; cancelling the previous job only stops it if it has not
     * run yet.
     */
    private fun postMapEvent(event: Event<MapState>) {
        mapEventJob?.cancel()
        mapEventJob = viewModelScope.async(Dispatchers.Main) {
            mapEvents.postValue(event)
        }
    }

    /**
     * A given loading overrides loadingState.value, which a postValue made just before may not
     * have updated yet. updateMapForAddress relies on this when it posts loadingState and then
     * calls this method.
     */
    fun updateAddressUi(loading: Boolean?) {
        val address = when {
            isEmptyState.value == true ->
                getString(R.string.pickup_address_empty_state_label)
            else -> addressText.value.orEmpty()
        }

        val badge = badgeCount.value
        val empty = loading ?: loadingState.value ?: false
        uiState.postValue(
            MapMarker(
                onClick = ::onPickupAddressSelectionMarkerClicked,
                label = address,
                pickupBadge = MarkerType.PICKUP,
                pickupState = EtaBadge(
                    visible = true,
                    title = badge
                ),
                primary = empty,
                selected = isRefreshing.value ?: false
            )
        )
    }

    /**
     * Branch order matters: a vehicle wins, then a booking id, then both addresses, then the bare
     * pickup. For example, a booking with an id, no vehicle and DRIVER_NOT_FOUND gets the pickup
     * state.
     */
    fun updateMapForAddress(
        booking: DomainBooking,
        isEvent: Boolean,
        previous: DomainBooking?
    ) {
        // Hides locate-me first. Branches that want it post again, and since postValue keeps only
        // the latest pending value, the later post wins.
        setLocateMeButton(visible = false)
        vehicleIconAction.postValue(
            if (booking.isFinished()) {
                MapButton(ButtonIcon(null, R.drawable.ic_new_car), listener = { load() })
            } else {
                null
            }
        )
        when {
            booking.vehicle != null -> {
                when (booking.status) {
                    // During pickup phases the pickup state is drawn with the car, and locate-me
                    // recentres through onCenterLocationRequested.
                    BookingStatus.PICKING_UP,
                    BookingStatus.ASSIGNING_DRIVER,
                    BookingStatus.ARRIVED_AT_PICKUP -> {
                        loadingState.postValue(false)
                        updateAddressUi(false)
                        postMapEvent(buildPickupMapState(booking, previous))
                        setLocateMeButton(visible = true, listener = ::onCenterLocationRequested)
                    }

                    // Drop-off anchors the destination marker against the car's position and zooms
                    // to fit unless the user has moved the map.
                    BookingStatus.DROPPING_OFF -> {
                        loadingState.postValue(false)
                        updateAddressUi(false)
                        val settings = MapSettings(
                            tracking = false,
                            addressSearch = false,
                            pickup = true,
                            zoomToFit = !pickupChanged
                        )
                        val destinationMarker = buildMarkerItem(
                            preview = MarkerType.DESTINATION,
                            anchor = getMarkerAnchor(
                                booking.destinationAddress?.coordinates,
                                booking.driver?.position?.coordinates
                            ),
                            address = booking.destinationAddress,
                            pickup = true
                        )
                        val route = buildRouteInfo(
                            vehicle = booking.driver,
                            previousVehicle = previous?.driver
                        )
                        postMapEvent(
                            Event(
                                MapState(
                                    mapState = settings,
                                    destinationMarker = destinationMarker,
                                    route = route
                                )
                            )
                        )
                        setLocateMeButton(visible = true, listener = ::onCenterLocationRequested)
                    }

                    else -> {
                        // With any other status, a vehicle booking shows the full ride state with
                        // locate-me hidden.
                        loadingState.postValue(false)
                        updateAddressUi(false)
                        setLocateMeButton(visible = false)
                        postMapEvent(buildRideMapState(booking, false))
                    }
                }
            }

            booking.id != null -> {
                // A placed booking without a vehicle.
                loadingState.postValue(false)
                updateAddressUi(false)
                when (booking.status) {
                    BookingStatus.DRIVER_NOT_FOUND ->
                        postMapEvent(buildPickupMapState(booking, previous))
                    else ->
                        postMapEvent(buildRideMapState(booking, false))
                }
            }

            booking.pickupAddress != null && booking.destinationAddress != null -> {
                // A draft with both addresses is drawn as a ride with the destination flag set.
                loadingState.postValue(false)
                updateAddressUi(false)
                postMapEvent(buildRideMapState(booking, true))
            }

            else -> {
                // Only a pickup, or nothing, remains. The marker goes into its loading look,
                // locate-me retries the location, and the map centres on the pickup, tracking only
                // while location is enabled; addressSearch is on only for events.
                loadingState.postValue(true)
                updateAddressUi(true)
                setLocateMeButton(visible = true)
                val settings = MapSettings(
                    tracking = currentLocationEnabled.value ?: false,
                    addressSearch = isEvent,
                    pickup = true
                )
                postMapEvent(
                    Event(
                        MapState(
                            mapState = settings,
                            position = booking.pickupAddress?.coordinates
                        )
                    )
                )
            }
        }
    }

    /**
     * Pickup marker with the ETA-minutes badge, anchored against the driver's position, plus the
     * car marker.
     */
    fun buildPickupMapState(
        booking: DomainBooking,
        previous: DomainBooking?
    ): Event<MapState> {
        val settings = MapSettings(
            tracking = currentLocationEnabled.value ?: false,
            addressSearch = false,
            pickup = true,
            zoomToFit = pickupChanged.not()
        )
        val pickup = booking.pickupAddress
        val marker = buildMarkerItem(
            preview = MarkerType.PICKUP,
            anchor = getMarkerAnchor(pickup?.coordinates, booking.driver?.position?.coordinates),
            address = pickup,
            count = booking.eta?.minutes,
            pickup = true
        )
        val route = buildRouteInfo(
            vehicle = booking.driver,
            previousVehicle = previous?.driver
        )
        return Event(
            MapState(
                mapState = settings,
                pickupMarker = marker,
                route = route
            )
        )
    }

    /**
     * Pickup, stop and destination markers plus the segments between them. A scheduled booking
     * shows ScheduledBadge and no ETA count.
     */
    fun buildRideMapState(
        booking: DomainBooking,
        removeRoute: Boolean
    ): Event<MapState> {
        val settings = MapSettings(
            tracking = false,
            addressSearch = false,
            pickup = false,
            destination = removeRoute
        )
        val pickup = booking.pickupAddress
        val destination = booking.destinationAddress
        val pickupMarker = buildMarkerItem(
            preview = MarkerType.PICKUP,
            anchor = getMarkerAnchor(pickup?.coordinates, destination?.coordinates),
            address = pickup,
            isScheduled = booking.scheduledDate != null,
            count = when (booking.scheduledDate) {
                null -> booking.eta?.minutes
                else -> null
            },
            onClick = ::onPickupMarkerClicked
        )
        val destinationMarker = buildMarkerItem(
            preview = MarkerType.DESTINATION,
            anchor = getMarkerAnchor(destination?.coordinates, pickup?.coordinates),
            address = destination,
            onClick = ::onDestinationMarkerClicked
        )
        // Stops are numbered from 1; with no stops the list is null.
        val stopMarkers = booking.stops?.mapIndexed { index, address ->
            StopMarker(address.coordinates, { }, index + 1, null)
        }
        // Each marker paired with the next one along the route.
        val points = ArrayList<Pair<MapPoint, MapPoint>>()
        val markers = ArrayList<MapPoint>()
        markers += pickupMarker
        stopMarkers?.let { markers += it }
        markers += destinationMarker

        // Example: pickup, two stops and destination give three pairs, (P,S1), (S1,S2) and (S2,D);
        // with no stops there is a single pair.
        var start: MapPoint? = null
        markers.forEach { marker ->
            start?.let { points += Pair(it, marker) }
            start = marker
        }

        return Event(
            MapState(
                mapState = settings,
                pickupMarker = pickupMarker,
                destinationMarker = destinationMarker,
                stopMarkers = stopMarkers,
                routePoints = points
            )
        )
    }

    fun buildMarkerItem(
        preview: MarkerType,
        anchor: MarkerAnchor,
        address: DomainAddress?,
        isScheduled: Boolean = false,
        count: Int? = null,
        pickup: Boolean = false,
        onClick: () -> Unit = {}
    ): MapMarker {
        // isScheduled wins over count; otherwise the EtaBadge is visible only when count is
        // non-null.
        val pickupState = when (isScheduled) {
            true -> ScheduledBadge(fromUser = true)
            false -> EtaBadge(
                visible = count != null,
                title = count
            )
        }
        // The marker shows its bubble only when pickup is true. Callers that keep the default
        // false draw its dot alone.
        return MapMarker(
            position = address?.coordinates,
            onClick = onClick,
            label = address?.description.orEmpty(),
            pickupBadge = preview,
            anchor = anchor,
            pickupState = pickupState,
            visible = pickup
        )
    }

    /**
     * The rotation is the result of bearingBetween for the current and previous positions plus
     * 180; a bearing of 90 gives 270f. It is null when the car has no position, has not moved, or
     * bearingBetween returns null.
     */
    fun buildRouteInfo(vehicle: BookingVehicle?, previousVehicle: BookingVehicle?): VehicleMarker {
        val position = vehicle?.position?.coordinates
        val previousPosition = previousVehicle?.position?.coordinates
        val rotation = if (position != previousPosition && position != null) {
            bearingBetween(position, previousPosition)?.let { it.toFloat() + 180 }
        } else {
            null
        }
        // The icon reloads only when its URL differs from both the previous vehicle's and the one
        // already in the last posted route.
        return VehicleMarker(
            position = position,
            rotation = rotation,
            iconUrl = vehicle?.mapIconUrl,
            iconRefreshRequired = vehicle?.mapIconUrl != previousVehicle?.mapIconUrl &&
                mapEvents.value?.content?.route?.iconUrl != vehicle?.mapIconUrl
        )
    }

    /**
     * Clears errors and refreshes the badge. While a pickup is set without a destination, it also
     * refreshes driverMapViewModel.
     */
    override fun refresh() {
        resetErrorState()
        fetchBookingInProgress()
        val booking = bookingState
        if (booking.pickupAddress != null && booking.destinationAddress == null) {
            driverMapViewModel.refresh()
        }
    }

    fun openAddressSearch() {
        navigateToAddressSearch.postValue(Event(AddressSearchEvent))
    }

    /**
     * Cancelling locationJob still fires its completion handler, so LocationUpdateFinished posts.
     * pickupChanged is set only for user events during rides that have a vehicle.
     */
    fun cancelPendingRequests(isEvent: Boolean) {
        geocodeJob?.cancel()
        primaryJob?.cancel()
        locationJob?.cancel()
        setLoading(true, null)
        if (isEvent && bookingState.vehicle != null) {
            pickupChanged = true
        }
    }

    /** The user started moving the map: the lookups under way stop, a new pickup comes where it rests. */
    fun notifyMapMoveStarted(isEvent: Boolean) = cancelPendingRequests(isEvent)

    /**
     * Drawn without a previous booking, so the car keeps no rotation.
     */
    fun refreshMap() {
        updateMapForAddress(
            booking = bookingState,
            isEvent = false,
            previous = null
        )
    }

    /** Draws the current booking on the map again (the map just became ready, or a panel changed it). */
    fun refreshBooking() = refreshMap()

    /**
     * The app's current booking changed (the panels' and the offer's draft, the placed booking as
     * the ride's polling updates it): the map draws it, turning the car from where it was.
     * The booking this view model stored itself (the pickup it looked up) is drawn already.
     */
    fun onBookingChanged(booking: DomainBooking) {
        // The old bookingState is passed as the previous booking before it is replaced, so the car
        // rotation compares positions.
        if (booking == bookingState) return
        updateMapForAddress(booking, false, bookingState)
        bookingState = booking
    }

    /**
     * isOngoingBooking false makes the services-disabled prompt show at once; isForce false draws
     * the pickup at the exact resolved coordinates.
     */
    fun refreshLocation() {
        viewModelScope.launch(Dispatchers.IO) {
            refreshState(isOngoingBooking = false, isForce = false)
        }
    }

    /**
     * Analytics runs on IO while the tap event posts at once.
     */
    private fun onPickupMarkerClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            analyticsTracker.trackPickupMarkerClicked()
        }
        markerTapEvents.postValue(Event(MarkerTapEvent(PickupField)))
    }

    private fun onDestinationMarkerClicked() {
        viewModelScope.launch(Dispatchers.IO) {
            analyticsTracker.trackDestinationMarkerClicked()
        }
        markerTapEvents.postValue(Event(MarkerTapEvent(DestinationField)))
    }

    /**
     * The click handler of the uiState pickup address marker.
     */
    private fun onPickupAddressSelectionMarkerClicked() {
        pickupSelectionEvents.postValue(Event(PickupSelectionEvent))
    }

    /**
     * Clears pickupChanged so zoom-to-fit returns, then redraws the stored booking.
     */
    private fun onCenterLocationRequested() {
        pickupChanged = false
        updateMapForAddress(bookingState, false, null)
    }

}
