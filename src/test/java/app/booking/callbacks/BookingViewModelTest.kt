/*
 * Builds a BookingViewModel from inline objects for every dependency, so each test picks only
 * three things: what loading the booking returns, how the location resolves, and how many bookings
 * are in progress. The other dependencies answer with fixed values: no drivers, a reverse geocode
 * named "Here", an ETA of 4, a location that is unavailable, and a check that always reports the
 * place as near. Each test calls load() and then reads the view-model's LiveData through await,
 * which drains the main looper between reads until a value arrives.
 */
package app.booking.callbacks

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.test.core.app.ApplicationProvider
import analytics.AnalyticsTracker
import app.location.model.LocationResult2
import app.location3.LocationChecker
import app.address4.DomainCoordinates
import app.analytics.AnalyticsEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.request.DomainBooking
import app.bookings.inprogress.FetchBookingsInProgressUseCase
import app.map.marker.AddressType
import app.map.marker.MapModel
import app.net.resource.LiveEvent
import app.error.AppError
import app.result2.Result
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.core.domain.model.address.DomainAddress
import controls.BookingsBadge
import errors.ErrorHandler
import eta.Eta
import fallback.FallbackLocationUseCase
import geocode.GeocodeUseCase
import loader.LoadBookingUseCase
import loading.BookingLoadResult
import locating.LocationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import pickup.DriverMapMarkerViewModel
import pickup.DriverMapViewModel
import pickup.DriverUpdate
import pricing.PricingUseCase
import provider.LocationProvider
import source.DataSource
import state.BookingStateUseCase
import store.Store

/** The booking map's view-model: what it draws for a booking and what it does without one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BookingViewModelTest {

    /**
     * Every address has longitude 4.35, so only the latitude tells stops apart and decides which
     * one lies north; the marker anchors checked below depend on that.
     */
    private fun address(name: String, lat: Double) = DomainAddress(description = name, coordinates = DomainCoordinates(lat, 4.35))

    /**
     * isBookingActive is set right after construction, so it already holds when a test calls
     * load().
     */
    private fun viewModel(load: BookingLoadResult, location: LocationResult, inProgress: Int) = BookingViewModel(
        ApplicationProvider.getApplicationContext(),
        object : ErrorHandler {
            // Answers with an error, so no navigation params reach the view-model.
            override fun loadState(): Result<DomainNavigationParams> = Result.ErrorResult(AppError("opened without params"))
        },
        {},
        object : DriverMapViewModel {
            override val markerEvents = MutableLiveData<LiveEvent<DriverMapMarkerViewModel>>()
            override fun getDrivers(): DriverMapMarkerViewModel = DriverUpdate(emptyList())
            override fun refresh() = Unit
            override fun start(coordinates: DomainCoordinates) = Unit
            override fun stop() = Unit
            override fun reset() = Unit
        },
        object : FetchBookingsInProgressUseCase {
            // Answers with inProgress empty bookings; the second test passes 12, and the badge is
            // expected to read "9+".
            override suspend fun fetchBookingsInProgress(delay: Long?) = Result.SuccessResult(List(inProgress) { DomainBooking() })
        },
        object : LoadBookingUseCase {
            override suspend fun loadBooking() = load
        },
        object : PricingUseCase {
            override suspend fun updatePrice(booking: DomainBooking): Result<Unit> = Result.SuccessResult(Unit)
        },
        object : FallbackLocationUseCase {
            override suspend fun useFallbackLocation() = Unit
        },
        object : BookingStateUseCase {
            // Ignores isOngoingBooking: the outcome the test chose comes back whatever is asked.
            override suspend fun resolveLocation(isOngoingBooking: Boolean) = location
        },
        object : GeocodeUseCase {
            // Names every reverse-geocoded place "Here" at the requested latitude, with longitude
            // 4.35 from address.
            override suspend fun reverseGeocode(latitude: Double, longitude: Double) = Result.SuccessResult(address("Here", latitude))
        },
        object : LocationProvider {
            override suspend fun getLocation() = LocationResult2.Unavailable
        },
        object : AnalyticsTracker {
            override suspend fun trackPickupMarkerClicked() = Unit
            override suspend fun trackDestinationMarkerClicked() = Unit
        },
        {}, {}, {},
        object : DataSource<Eta> {
            override suspend fun fetch(coordinates: DomainCoordinates) = Eta(4)
        },
        object : Store<Eta> {},
        object : TrackAnalyticsEventUseCase {
            override suspend fun track(event: AnalyticsEvent) = Unit
        },
        object : LocationChecker {
            override suspend fun isNearLocation(latitude: Double, longitude: Double) = Result.SuccessResult(true)
        }
    ).apply { isBookingActive = true }

    /**
     * Polls up to 300 times, running the main looper's due tasks and sleeping 10 ms between
     * checks, about 3 s of waiting in all. A null value, or one that fails ok, keeps it waiting;
     * return leaves await from inside repeat because repeat is inline. After the last round it
     * fails the test with an AssertionError.
     */
    private fun <T> await(live: LiveData<T>, ok: (T) -> Boolean = { true }): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf(ok)?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("no value")
    }

    @Test
    fun aCompleteDraftIsDrawnAsARouteThroughItsStops() {
        // Latitudes rise from the pickup at 50.84, over the stop at 50.85, to the destination at
        // 50.86, so the route runs south to north.
        val draft = DomainBooking(pickup = address("Pickup", 50.84), vias = listOf(address("Stop", 50.85)), destination = address("Destination", 50.86))
        // The location resolves to an error, yet the draft alone is expected to be drawn.
        val vm = viewModel(BookingLoadResult.Draft(draft), LocationResult.Error, 0)
        vm.load()

        // mapEvents carries a LiveEvent; content gives the MapModel inside it.
        val map: MapModel = await(vm.mapEvents).content
        assertEquals("Pickup", map.pickupMarker!!.description)
        assertEquals(AddressType.DESTINATION, map.destinationMarker!!.type)
        // Pickup is south of the destination: the pickup marker anchors at the top, the destination at the bottom.
        assertEquals(app.map.marker.VerticalAnchor.TOP, map.pickupMarker!!.direction)
        assertEquals(app.map.marker.VerticalAnchor.BOTTOM, map.destinationMarker!!.direction)
        assertEquals(1, map.viaMarkers!!.single().number)
        // Three stops give two legs, each checked by latitude: 50.84 to 50.85, then 50.85 to
        // 50.86.
        assertEquals(listOf(50.84 to 50.85, 50.85 to 50.86), map.routes.map { it.first.position!!.latitude to it.second.position!!.latitude })
        assertTrue(map.mapSettings.mapMarkersClickable)
        // With a full draft, the markers can be tapped while the map's gestures stay off.
        assertFalse(map.mapSettings.gestureEnabled)
    }

    @Test
    fun withoutABookingADeniedPermissionOpensTheLocationScreenAndTheBadgeCountsBookings() {
        // No booking, a denied location permission, and 12 bookings in progress.
        val vm = viewModel(BookingLoadResult.Empty, LocationResult.PermissionDenied, 12)
        vm.load()

        assertEquals(LocationPermissionDenied, await(vm.navigateToConfirm).content)
        assertNotNull(await(vm.locateMeButton))
        // Twelve bookings are more than the badge shows, so it is expected to read "9+".
        assertEquals(BookingsBadge(true, "9+"), await(vm.bookingBadge))
        // The map waits for the pickup: gestures on, the bare pickup pin.
        assertTrue(await(vm.mapEvents).content.mapSettings.gestureEnabled)
    }
}
