package com.belronex.booking.presentation

import android.Manifest
import android.animation.ValueAnimator
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.doOnAttach
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.navigation.fragment.NavHostFragment
import app.address4.DomainCoordinates
import app.booking.BookingActivityBase
import app.booking.bindings.BookingActivityBinding
import app.booking.bindings.BookingActivityBindingImpl
import app.booking.callbacks.BookingMapReadyCallback
import app.booking.callbacks.BookingViewModel
import app.booking.callbacks.CameraZoomListener
import app.booking.callbacks.DestinationChangedListener
import app.booking.callbacks.MarkerClickListener
import app.booking.callbacks.MoveCameraToLocation
import app.booking.callbacks.NotifyMapMoveStartedReference
import app.booking.callbacks.PaymentMethodObserver
import app.booking.callbacks.PickupCoordinatesObserver
import app.booking.callbacks.MarkerFadeListener
import app.booking.callbacks.StateObserver
import app.booking.callbacks.ViewModelFragment
import app.booking.callbacks.createNewMarkerCoroutine
import app.di.BaseViewModelFragment2
import app.di.ViewModelFactory
import app.map.camera.CameraMoveStartedListener
import app.map.marker.AddressMapMarkerModel
import app.map.marker.MapMarker
import app.map.marker.ViaMapMarkerModel
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ChipModel
import app.toolbar.DrawableResourceImageModel
import app.ui2.observeModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.vip.taxi.booking.R
import com.belronex.booking.presentation.pairing.PairPayChip
import com.belronex.booking.presentation.elnovia.presentation.paymentauthconfirmation.PaymentAuthorizationConfirmationFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import menu.MenuViewModel
import pickup.DriverUpdate

/**
 * The main screen: the map with the pickup pin, the booking flow in a bottom sheet (nav_graph_booking,
 * starting at the pickup-address panel) and the side menu around both.
 */
class BookingActivity : BookingActivityBase<BookingViewModel>(BookingViewModel::class.java) {

    /** Set by the app component's inject(BookingActivity): the side menu's view-model factory. */
    lateinit var menuViewModelFactory: ViewModelFactory<MenuViewModel>

    /** Set by the app component's inject(BookingActivity): gives a screen of the flow its view-model factory. */
    lateinit var screenInjector: (BaseViewModelFragment2<*>) -> Unit

    /** Set by the app component: gives a bottom sheet of the flow (the pre-booking picker) its factory. */
    lateinit var sheetInjector: (app.di.ViewModelBottomSheet<*>) -> Unit

    /** Set by the app component: the booking flow's coordinator (asks for the location permission). */
    lateinit var coordinator: app.booking.navigation.PlaceBookingCoordinator

    /** Set by the app component: gives a dialog of the flow (the store-rating prompt) its factory. */
    lateinit var dialogInjector: (app.di.BaseViewModelFragment<*>) -> Unit

    /**
     * The binding's field names don't follow the layout's ids (its constructor takes the views in
     * their ids' alphabetical order): pickupMarker holds the bottom sheet, bottomSheet the buttons
     * over the map, pickupPin the back button, menuButtonFrame the sheet's drag handle.
     */
    lateinit var binding: BookingActivityBinding

    lateinit var bottomSheetBehaviour: BottomSheetBehavior<*>

    @JvmField
    var googleMap: GoogleMap? = null

    @JvmField
    var carMarker: Marker? = null

    @JvmField
    val coveragePolygons: MutableList<Polygon> = ArrayList()

    @JvmField
    var mapScale: Float = 1f

    /** The routes drawn last, so an unchanged list is not drawn again. */
    @JvmField
    var driverItems: List<Pair<MapMarker, MapMarker>>? = null

    @JvmField
    val pickupMarkerClickListener: GoogleMap.OnMarkerClickListener = GoogleMap.OnMarkerClickListener { marker ->
        (marker.tag as? AddressMapMarkerModel)?.onClick?.let { it.onClick(); true } ?: true
    }

    @JvmField
    val driverMarkerClickListener: GoogleMap.OnMarkerClickListener = MarkerClickListener.instance

    /** The address markers drawn last: each map state replaces them. */
    private var pickupCard: Marker? = null
    private var destinationCard: Marker? = null
    private val viaMarkers = ArrayList<Marker>()

    private val driverMarkers = ArrayList<Marker>()

    /** Draws new car markers; cancelled when the screen is destroyed. */
    private val markerScope = MainScope()

    override fun injectFragment(fragment: Fragment) {
        if (fragment is BaseViewModelFragment2<*>) screenInjector(fragment)
        if (fragment is app.di.ViewModelBottomSheet<*>) sheetInjector(fragment)
        if (fragment is app.di.BaseViewModelFragment<*>) dialogInjector(fragment)
        if (fragment is ViewModelFragment<*>) fragment.sharedViewModelFactory = viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuViewModel = ViewModelProvider(viewModelStore, menuViewModelFactory)[MenuViewModel::class.java]
        binding = BookingActivityBindingImpl(null, layoutInflater.inflate(R.layout.activity_booking, null))
        binding.setSheetState(viewModel)
        binding.setMapState(menuViewModel)
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // The buttons over the map (the layout's binding sets none): the side menu's button opens
        // the drawer, the flow's back chip, locate me, and a new booking once a ride is over.
        binding.root.requireViewById<ComposeView>(R.id.activity_booking_menu_btn).setContent { PairPayChip(menuViewModel.contentLiveData) }
        binding.root.requireViewById<ComposeView>(R.id.activity_booking_back_btn).setContent { PairPayChip(viewModel.pickupMarkerButton) }
        mapOf(R.id.activity_booking_location_btn to viewModel.locateMeButton, R.id.activity_booking_new_booking_btn to viewModel.vehicleIconAction).forEach { (id, mapButton) ->
            binding.root.requireViewById<ComposeView>(id).setContent {
                PairPayChip(mapButton.map { button ->
                    button?.let { ChipModel(DrawableResourceImageModel(it.icon.contentDescription, it.icon.iconRes), onClick = it.listener) }
                })
            }
        }

        // The pickup pin over the map: the pickup's address and the nearest driver's minutes (the
        // view model's uiState); a tap on it opens the panel's pickup field (pickupSelectionEvents).
        binding.root.requireViewById<ComposeView>(R.id.activity_booking_pickup_pin).setContent { PassengerAppTheme { observeModel(viewModel.uiState) } }
        bottomSheetBehaviour = BottomSheetBehavior.from(binding.pickupMarker)
        // The map's padding (where the camera's target shows) and the pin on it follow the sheet:
        // at each layout of the screen and while the sheet slides.
        binding.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> applyBottomSheetMargin() }
        bottomSheetBehaviour.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: android.view.View, newState: Int) {}
            override fun onSlide(bottomSheet: android.view.View, slideOffset: Float) = applyBottomSheetMargin()
        })
        binding.mapView.onCreate(savedInstanceState?.getBundle(MAP_STATE))
        // The booking's map (markers, routes, camera) is drawn from each map state the view model posts.
        viewModel.mapEvents.observe(this, StateObserver(this, 0))
        // While the pickup is chosen, the drivers around it show (as AddressSearchObserver's case 0
        // does; that observer stays left out, see the README).
        viewModel.pickupLocationEvents.observe(this, PickupCoordinatesObserver(this))
        viewModel.driverMarkerEvents.observe(this) { event -> event.takeContent()?.let(::onDriverUpdate) }
        // The bookings in progress show as the side menu's badge.
        viewModel.bookingBadge.observe(this, PaymentMethodObserver(this, 0))

        val navHost = supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) as NavHostFragment
        navHost.navController.addOnDestinationChangedListener(DestinationChangedListener(this))
        // A screen's request for the address search (the pre-booking summary's close) leads back to
        // the pickup panel, where the addresses are searched.
        viewModel.navigateToAddressSearch.observe(this) { event ->
            if (event.getContentIfNotHandled() != null) navHost.navController.navigate(R.id.action_home_screen)
        }
        // The map opens at the position the view model's first load gives (no booking active
        // yet); then the booking screen puts a booking together: its view model loads the current
        // booking and places the pickup.
        viewModel.routeEvents.observe(this) { event ->
            binding.mapView.getMapAsync(BookingMapReadyCallback(this, event.content.mapSettings))
        }
        viewModel.load()
        if (!viewModel.isBookingActive) {
            viewModel.loadJob?.invokeOnCompletion {
                viewModel.isBookingActive = true
                viewModel.load()
            }
        }
        // Once the flow is on the window (inside the side menu's drawer), the params the screen was
        // opened with go to the flow.
        binding.root.doOnAttach { viewModel.loadOnce() }
    }

    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    override fun onPause() {
        binding.mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        markerScope.cancel()
        binding.mapView.onDestroy()
        super.onDestroy()
    }

    /** The location permission allowed (the map's or locate me's request): the pickup goes to the device's place. */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (permissions.any { it == Manifest.permission.ACCESS_FINE_LOCATION || it == Manifest.permission.ACCESS_COARSE_LOCATION } &&
            grantResults.any { it == PackageManager.PERMISSION_GRANTED }) viewModel.refreshLocation()
    }

    /** Stripe's result (a payment intent confirmed for the booking's payment authorization) goes to that screen. */
    @Deprecated("Stripe's payment result comes back through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)?.childFragmentManager?.primaryNavigationFragment
            as? PaymentAuthorizationConfirmationFragment)?.viewModel()?.onRedirect(requestCode, data)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle(MAP_STATE, Bundle().also { binding.mapView.onSaveInstanceState(it) })
    }

    /** The map's listeners; called once the map is ready. A drag of the map moves the pickup to where it rests. */
    fun setUpMap() {
        googleMap?.setOnCameraMoveListener(CameraZoomListener(this))
        googleMap?.let {
            it.setOnCameraMoveStartedListener(
                CameraMoveStartedListener(NotifyMapMoveStartedReference(viewModel), it, MoveCameraToLocation(this))
            )
        }
        googleMap?.setOnMarkerClickListener(driverMarkerClickListener)
    }

    /** The fragment on top of the booking nav host, if it is a screen of the flow. */
    fun getActiveBookingFragment(): BaseViewModelFragment2<*>? {
        val navHost = supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host) ?: return null
        return navHost.childFragmentManager.primaryNavigationFragment as? BaseViewModelFragment2<*>
            ?: navHost.childFragmentManager.fragments.lastOrNull() as? BaseViewModelFragment2<*>
    }

    /** Whether the sheet can be dragged: only while the top screen is not modal. */
    fun updateSheetDraggable() {
        bottomSheetBehaviour.isDraggable = getActiveBookingFragment()?.isModal() != true
    }

    fun refreshToolbar() {
        binding.pickupPin.visibility =
            if (getActiveBookingFragment()?.shouldShowToolbar() == true) android.view.View.VISIBLE else android.view.View.GONE
    }

    fun refreshFragmentState() {
        updateSheetDraggable()
    }

    /** Marker scale for a zoom level: 1 at zoom 15 and above, smaller further out (never below 0.5). */
    fun getZoomScale(zoom: Float?): Float =
        if (zoom == null) mapScale else (zoom / 15f).coerceIn(0.5f, 1f)

    /** The height of the bottom sheet over the map, for the map's bottom padding. */
    fun getBottomSheetOffset(): Int =
        binding.root.height - binding.pickupMarker.top

    /** The height of the buttons over the map, for the map's top padding. */
    fun computeContentPadding(): Int = binding.bottomSheet.bottom

    /**
     * Puts the pickup pin's dot on the camera's target: the middle of the map between the buttons
     * over it and the sheet (the map's padding). The pin's frame is centred on the screen, and
     * the pin ends in its dot (24 dp), whose middle marks the place.
     */
    fun placePickupPin() {
        val frame = binding.root.requireViewById<android.view.View>(R.id.activity_booking_pickup_marker)
        val target = (computeContentPadding() + binding.root.height - getBottomSheetOffset()) / 2f
        frame.translationY = target - (binding.root.height + frame.height) / 2f + 12 * resources.displayMetrics.density
    }

    fun applyBottomSheetMargin() {
        googleMap?.setPadding(0, computeContentPadding(), 0, getBottomSheetOffset())
        placePickupPin()
    }

    fun clearCoveragePolygons() {
        coveragePolygons.forEach { it.remove() }
        coveragePolygons.clear()
    }

    /** Removes the address markers, the car and the routes. */
    fun resetMap() {
        setPickupCard(null)
        setDestinationCard(null)
        showVehicleItems(null)
        carMarker?.remove()
        carMarker = null
        driverItems = null
        clearCoveragePolygons()
    }

    /** New drivers around the pickup. */
    fun onDriverUpdate(update: DriverUpdate) = updateDriverMarkers(update)

    /** Draws a car per driver, replacing the cars drawn before; each fades in. */
    fun updateDriverMarkers(update: DriverUpdate) {
        val map = googleMap ?: return
        driverMarkers.forEach { it.remove() }
        driverMarkers.clear()
        update.forEach { driver ->
            val position = driver.position ?: return@forEach
            createDriverMapMarkerOptions(this, position, driver.bearing, driver.iconUrl)
                ?.let { map.addMarker(it) }?.let { marker ->
                    driverMarkers.add(marker)
                    ValueAnimator.ofFloat(0f, 1f).apply { addUpdateListener(MarkerFadeListener(marker)) }.start()
                }
        }
    }

    fun setPickupCard(marker: AddressMapMarkerModel?) {
        pickupCard?.remove()
        pickupCard = addAddressMarker(marker)
    }

    fun setDestinationCard(marker: AddressMapMarkerModel?) {
        destinationCard?.remove()
        destinationCard = addAddressMarker(marker)
    }

    fun showVehicleItems(vias: List<ViaMapMarkerModel>?) {
        viaMarkers.forEach { it.remove() }
        viaMarkers.clear()
        val map = googleMap ?: return
        vias?.forEach { via ->
            val position = via.position ?: return@forEach
            map.addMarker(MarkerOptions().position(LatLng(position.latitude, position.longitude)).title(via.number.toString()))
                ?.let { viaMarkers.add(it) }
        }
    }

    /** Moves the car to position, or draws it anew when its icon changed; null removes it. */
    fun moveCarMarker(position: DomainCoordinates?, bearing: Float?, iconUrl: String?, hasIconChanged: Boolean?) {
        if (position == null) {
            carMarker?.remove()
            carMarker = null
            return
        }
        val marker = carMarker
        if (marker == null || hasIconChanged == true) {
            markerScope.launch { createNewMarkerCoroutine(this@BookingActivity, position, bearing, iconUrl) }
        } else {
            marker.position = LatLng(position.latitude, position.longitude)
            bearing?.let { marker.rotation = it }
        }
    }

    private fun addAddressMarker(model: AddressMapMarkerModel?): Marker? {
        val map = googleMap ?: return null
        val position = model?.position ?: return null
        if (!model.isVisible) return null
        return map.addMarker(MarkerOptions().position(LatLng(position.latitude, position.longitude)).title(model.description))
            ?.also { it.tag = model }
    }

    companion object {
        private const val MAP_STATE = "map_state"
        private const val DEFAULT_ZOOM = 15f

        /** The payment-method sheets, over which the back chip is not shown. */
        @JvmField
        val NAV_GRAPH_PAYMENT_DESTINATIONS: List<Int> = listOf(
            R.id.nav_graph_booking_offer_payment_methods,
            R.id.nav_graph_delivery_payment_methods,
            R.id.nav_graph_pairing_payment_methods,
        )

        @JvmStatic
        fun viewModelOf(activity: BookingActivity): BookingViewModel = activity.viewModel

        /** The car marker at position, turned to bearing; markerKey names its icon. */
        @JvmStatic
        fun createDriverMapMarkerOptions(
            activity: BookingActivity,
            position: DomainCoordinates,
            bearing: Float?,
            markerKey: String?,
        ): MarkerOptions? = MarkerOptions()
            .position(LatLng(position.latitude, position.longitude))
            .rotation(bearing ?: 0f)
            .flat(true)
            .anchor(0.5f, 0.5f)
            .title(markerKey)
            .icon(BitmapDescriptorFactory.defaultMarker())

        /** Moves the camera to coordinates at zoom (the default zoom when null). */
        @JvmStatic
        @JvmOverloads
        fun moveCamera(activity: BookingActivity, coordinates: DomainCoordinates, zoom: Float? = null, padding: Int? = null) {
            val map = activity.googleMap ?: return
            padding?.let { map.setPadding(0, it, 0, activity.getBottomSheetOffset()) }
            map.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(coordinates.latitude, coordinates.longitude),
                    zoom ?: DEFAULT_ZOOM
                )
            )
        }

        /** Animates the camera to coordinates, at the default zoom when setDefaultZoom. */
        @JvmStatic
        @JvmOverloads
        fun animateCameraTo(activity: BookingActivity, coordinates: DomainCoordinates, setDefaultZoom: Boolean, zoom: Float? = null) {
            val map = activity.googleMap ?: return
            val target = LatLng(coordinates.latitude, coordinates.longitude)
            map.animateCamera(
                CameraUpdateFactory.newLatLngZoom(target, zoom ?: if (setDefaultZoom) DEFAULT_ZOOM else map.cameraPosition.zoom)
            )
        }
    }
}
