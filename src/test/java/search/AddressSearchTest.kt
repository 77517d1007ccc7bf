/*
 * Drives the first panel of BookingActivity, the view model of PickupAddressFragment, with the
 * app's Dagger component and the backend from SignedInStandIn. It checks pickup geocoding,
 * favourites and recents, the empty result, vias, the address swap and the coverage check.
 * openFields builds a new activity on each call, keeps its controller in screens for tearDown and
 * switches the panel to its fields. pick focuses a field, types a query and clicks the matching
 * suggestion. Changes reach the view model through snapshot flows and main-looper work, so the
 * local await sends Compose apply notifications and idles the looper before each check.
 * storedBooking reads the component's private tripRepository field by reflection.
 */
package search

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import app.booking2.InMemoryBookingRepository
import app.di.DaggerAppComponent
import app.pickupaddress.PickupAddressViewModel
import app.result2.Result
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.core.presentation.AddressFieldType
import com.belronex.passengerapp.PassengerAppApplication
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import dagger.internal.Provider
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import response.ApiResponse
import testsupport.SignedInStandIn

/**
 * Setting where the ride starts and ends on the booking screen's first panel, signed in against the
 * backend stand-in: favourites and recents, the via field, the empty state, the swap and the
 * coverage check, all as the app's component builds them.
 */
@RunWith(AndroidJUnit4::class)
class AddressSearchTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * The activity openFields built last; the geocoding test reloads its view model.
     */
    private var booking: BookingActivity? = null
    /**
     * A test can open several screens (storedVias opens another), and all of them are closed in
     * tearDown.
     */
    private val screens = mutableListOf<ActivityController<BookingActivity>>()
    /**
     * A getter, so each read goes through the application to the component the screens use.
     */
    private val component get() = (application as PassengerAppApplication).generatedComponent() as DaggerAppComponent

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        // Closed screens end their view models' work before the next test.
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun thePickupIsTheDeviceLocationGeocoded() {
        // The panel can read the device location only once both permissions are granted.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val locationManager = shadowOf(application.getSystemService(LocationManager::class.java))
        locationManager.setLocationEnabled(true)
        // The fix is stamped with the current time.
        locationManager.simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply {
            latitude = 50.8276
            longitude = 4.3721
            time = System.currentTimeMillis()
        })

        // Not focused: the test reads the pickup field and needs no focus on the destination.
        val panel = openFields(focused = false)
        // The screen loaded before the device had a fix: loading again resolves the device location.
        BookingActivity.viewModelOf(booking!!).load()
        // Each poll round reloads the panel, so the pickup is read again until the
        // reverse-geocoded address shows.
        assertEquals("Place Flagey 18, 1050 Ixelles", await {
            panel.bookingManager.resetAndReload()
            panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() }
        })
        // The address must have come from the backend's reverse geocoder, not from a cached value.
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/geo/geocoder/reverse passenger@example.com") })
    }

    @Test
    fun anEmptyDestinationListsTheFavouritesAndRecentsAndTheHomePlaceBecomesTheDestination() {
        // Posted before the panel opens, so its first load of favourites includes the home place.
        addFavourite("""{"type":"HOME","name":"","address":"Avenue Louise 250, 1050 Ixelles","latitude":50.8253,"longitude":4.364}""")
        val panel = openFields()

        // The favourite's name is empty in the JSON, so its row is expected under the app's
        // display name for home.
        val home = application.getString(R.string.favourite_display_name_home)
        // Polled until the list has loaded and holds the home row.
        val rows = await { rows(panel).takeIf { r -> r.any { it.cell.title == home } } }
        assertEquals("Avenue Louise 250, 1050 Ixelles", rows.single { it.cell.title == home }.cell.subtitle)
        // The work place isn't set: the list offers to add it.
        assertTrue(rows.any { it.cell.title == application.getString(R.string.favourite_empty_state_title_work) })
        // The panel is expected to have fetched both favourites and recents.
        val calls = standIn.backend.requests()
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /v1/favorites/me passenger@example.com") })
        assertTrue(calls.toString(), calls.any { it.startsWith("GET /v1/recents/me passenger@example.com") })

        // Clicking the home row is expected to fill the destination with its address.
        rows.single { it.cell.title == home }.cell.onClick()
        assertEquals("Avenue Louise 250, 1050 Ixelles",
            await { panel.destinationUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun aSearchWithNoMatchShowsTheEmptyState() {
        val panel = openFields()
        // A query expected to match no place.
        panel.destinationUiState.value.inputFieldModel.onValueChange("zzyzx", AddressFieldType.DESTINATION)

        // The panel is taken to show its empty state once the fourth tab is selected.
        await { panel.bookingManager.getFourthTabSelected().value?.takeIf { it } }
        // The rows are expected to be an empty list, not null.
        assertEquals(emptyList<Any>(), panel.bookingManager.suggestionRows.value)
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/geo/suggestions passenger@example.com") })
    }

    @Test
    fun aViaIsAddedThenCleared() {
        val panel = openFields()
        // The destination is set first; the pickup field's action is awaited only after that.
        pick(panel, AddressFieldType.DESTINATION, "gare de bruxelles-midi")
        val addVia = await { panel.bookingManager.pickupField.value.action?.onClick }
        // Adding a via puts one new field in suggestionItems.
        addVia()
        val via = await { panel.bookingManager.suggestionItems.value.singleOrNull() }
        assertTrue(via.inputFieldModel.isFocused)

        // The via field's own tag is passed as its field type.
        via.inputFieldModel.onValueChange("atomium", via.inputFieldModel.tag)
        val atomium = await { rows(panel).singleOrNull { it.cell.title.orEmpty().startsWith("Atomium") } }
        atomium.cell.onClick()
        // Writes the completed selection to the booking draft; it is a suspend call, hence
        // runBlocking.
        runBlocking { panel.bookingManager.completeSelectionInternal() }
        // The next panel loads the stop from the booking draft.
        assertEquals(listOf("Atomium, Place de l'Atomium 1, 1020 Bruxelles"), storedVias())

        // The via's action clears it.
        panel.bookingManager.suggestionItems.value.single().action!!.onClick!!()
        // The field stays, without its address.
        await { panel.bookingManager.suggestionItems.value.singleOrNull()?.takeIf { it.inputFieldModel.value == null } }
        runBlocking { panel.bookingManager.completeSelectionInternal() }
        // After completing again, the draft is expected to hold no stops.
        assertEquals(emptyList<String>(), storedVias())
    }

    /** The stops a newly opened panel shows, once it has loaded the draft (its destination shown). */
    private fun storedVias(): List<String?> {
        // A loaded stop takes the focus.
        val next = openFields(focused = false)
        // The destination is awaited first because the draft's stops load after it.
        await { next.destinationUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() } }
        // Ten more rounds of apply notifications and looper idling let the stops load; await on
        // Unit returns after one round each.
        repeat(10) { await { Unit } }
        // A stop field without an address gives null here.
        return next.bookingManager.suggestionItems.value.map { it.inputFieldModel.value }
    }

    @Test
    fun theSwapExchangesPickupAndDestination() {
        val panel = openFields()
        pick(panel, AddressFieldType.DESTINATION, "atomium")
        pick(panel, AddressFieldType.PICKUP, "flagey")
        // The completed selection is stored in the background; the swap reads the stored booking.
        await { storedBooking()?.pickup?.description?.takeIf { it.startsWith("Place") } }

        // The swap works on the stored booking, so the panel is reloaded to show the result.
        runBlocking { component.invertBookingAddresses().invert() }
        panel.bookingManager.resetAndReload()
        assertEquals("Place Flagey 18, 1050 Ixelles",
            await { panel.destinationUiState.value.inputFieldModel.value?.takeIf { it.startsWith("Place") } })
        // Read without waiting, since both fields come from the same reload as the destination
        // awaited above.
        assertEquals("Atomium, Place de l'Atomium 1, 1020 Bruxelles", panel.pickupUiState.value.inputFieldModel.value)
    }

    @Test
    fun theCoverageCheckAnswersFromTheServiceArea() = runBlocking {
        // A point near the Brussels centre is expected inside the service area.
        assertEquals(Result.SuccessResult(true), component.getLocationChecker().isNearLocation(50.8467, 4.3524))
        // Antwerp lies outside the Brussels service area.
        assertEquals(Result.SuccessResult(false), component.getLocationChecker().isNearLocation(51.2194, 4.4025))
        // The answer must come from the backend's coverage call.
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/coverage passenger@example.com") })
    }

    /** The booking the app's store holds (the component keeps its store to itself). */
    private fun storedBooking() = runBlocking {
        // The component's tripRepository field holds a provider; its value is cast to
        // InMemoryBookingRepository to read the current booking.
        val store = DaggerAppComponent::class.java.getDeclaredField("tripRepository").apply { isAccessible = true }
        ((store.get(component) as Provider<*>).get() as InMemoryBookingRepository).getCurrentBooking()
    }.let { (it as? ApiResponse.BookingTipPending)?.booking }

    /** Focuses the field, types the query and picks the first suggestion. */
    private fun pick(panel: PickupAddressViewModel, field: AddressFieldType, query: String) {
        // The pickup model when asked for the pickup, the destination model for every other field
        // type.
        val model = if (field == AddressFieldType.PICKUP) panel.bookingManager.pickupField else panel.bookingManager.destinationField
        // Focusing first makes the typed query go to that field's search.
        model.value.inputFieldModel.onFocusChange(true, field)
        model.value.inputFieldModel.onValueChange(query, field)
        // Queries are given in lower case, so a lower-cased title containing them is a match.
        val row = await { rows(panel).firstOrNull { it.cell.title.orEmpty().lowercase().contains(query) } }
        row.cell.onClick()
        // The field shows the picked address.
        await { model.value.inputFieldModel.value?.takeIf { it == row.cell.title } }
    }

    /**
     * A null list counts as empty, and only address suggestions are kept.
     */
    private fun rows(panel: PickupAddressViewModel) =
        panel.bookingManager.suggestionRows.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>()

    /** The booking screen's first panel, switched from its summary to the fields by the destination button. */
    private fun openFields(focused: Boolean = true): PickupAddressViewModel {
        // Each call builds a new activity, and its controller is kept for tearDown.
        val screen = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }
        val booking = screen.get().also { booking = it }
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        // Waits until the panel is the nav host's only child and has its view model.
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        // The destination button switches the panel from its summary to the fields.
        panel.onDestinationSelected()
        // With focused, returns only once the destination field holds the focus.
        if (focused) await { panel.destinationUiState.value.inputFieldModel.isFocused.takeIf { it } }
        return panel
    }

    private fun addFavourite(json: String) {
        // The trailing slash is trimmed so the path joins without a double slash.
        val request = Request.Builder().url(standIn.backend.apiBaseUrl().trimEnd('/') + "/v1/favorites")
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // The call runs on SignedInStandIn's client; use closes the response after the check.
        standIn.client.build().newCall(request).execute().use { assertTrue(it.toString(), it.isSuccessful) }
    }

    /**
     * Returns the first non-null value and fails after 1500 rounds 10 ms apart, about 15 seconds
     * of sleep.
     */
    private fun <T> await(value: () -> T?): T {
        repeat(1500) {
            // What Compose's snapshot manager does on screen: field changes reach the panel's snapshotFlows.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            // Null means not yet, so a check that wants a condition uses takeIf to turn false into
            // null.
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Nothing came")
    }
}
