package search

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.pickupaddress.PickupAddressViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn

/**
 * The pickup on the booking screen's map, signed in against the backend stand-in: where the user
 * leaves the map is the pickup.
 */
@RunWith(AndroidJUnit4::class)
class PickupOnTheMapTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private lateinit var screen: ActivityController<BookingActivity>

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun thePickupFollowsTheMap() {
        val (booking, panel) = openBooking()
        val map = await { booking.googleMap }
        // The app's own camera moves don't move the pickup.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.8949, 4.3415), 16f))
        assertFalse(standIn.backend.requests().any { it.startsWith("GET /v1/geo/geocoder/reverse") })

        drag(booking, 0f, 30f)
        assertEquals("Atomium, Place de l'Atomium 1, 1020 Bruxelles",
            await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() } })
        // Inside the service area: no coverage message.
        assertNotEquals(application.getString(R.string.coverage_pickup_message_title), panel.pickupViewModel.ratingBanner.value?.cell?.title)

        // Dragged on to Flagey: the pickup follows.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.8280, 4.3725), 16f))
        drag(booking, 20f, 0f)
        assertEquals("Place Flagey 18, 1050 Ixelles",
            await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.startsWith("Place Flagey") } })
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/geo/geocoder/reverse passenger@example.com") })
    }

    @Test
    fun aPickupOutsideTheServiceAreaShowsTheCoverageMessage() {
        val (booking, panel) = openBooking()
        val map = await { booking.googleMap }
        // East of the airport, beyond the service area the stand-in's v1/coverage answers for.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(50.9010, 4.5200), 16f))
        drag(booking, 0f, 20f)

        val title = application.getString(R.string.coverage_pickup_message_title)
        val message = await { panel.pickupViewModel.ratingBanner.value?.cell?.takeIf { it.title == title } }
        assertEquals(application.getString(R.string.coverage_pickup_message_description), message.description)
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/coverage passenger@example.com") })
    }

    @Test
    fun backFromTheAddressFieldsReturnsToThePanel() {
        val (booking, panel) = openBooking()
        // "Set destination": the panel shows its address fields.
        panel.onDestinationSelected()
        await { panel.mode.takeIf { it == PickupAddressViewModel.PickupMode.ADDRESS } }
        booking.onBackPressedDispatcher.onBackPressed()
        await { panel.mode.takeIf { it == PickupAddressViewModel.PickupMode.PICKUP } }
        assertFalse(booking.isFinishing)
    }

    /** The finger on the map view, moved by (dx, dy) pixels in a few steps, then lifted. */
    private fun drag(booking: BookingActivity, dx: Float, dy: Float) {
        val view = booking.binding.mapView
        val start = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) = MotionEvent.obtain(start, start + step * 16L, action, 100f + dx * step / 3, 100f + dy * step / 3, 0)
            .also { view.dispatchTouchEvent(it); it.recycle() }
        touch(MotionEvent.ACTION_DOWN, 0)
        (1..3).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 3)
    }

    /** The booking screen from its start, with its first panel. */
    private fun openBooking(): Pair<BookingActivity, PickupAddressViewModel> {
        screen = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val booking = screen.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        return booking to panel
    }

    private fun <T> await(value: () -> T?): T {
        repeat(1500) {
            // What Compose's snapshot manager does on screen: field changes reach the panel's snapshotFlows.
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Nothing came")
    }
}
