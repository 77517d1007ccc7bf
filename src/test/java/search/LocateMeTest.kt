package search

import android.app.Application
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import kotlin.math.abs
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.shownNodes

/**
 * Locate me on the booking screen, the device at Place Flagey and the location not yet allowed.
 * One test in the class: Compose's views over the map are not seen to recompose in a later test.
 */
@RunWith(AndroidJUnit4::class)
class LocateMeTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Stored into the app before the activity is built, so the screen starts with it already in
     * place.
     */
    private val standIn = SignedInStandIn()
    private lateinit var screen: ActivityController<BookingActivity>

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        standIn.stop()
        // Drops the FirebaseApp instances so that a later test can initialise them again.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun locateMeAsksForTheLocationAndTheAllowedDevicePlaceIsThePickup() {
        standIn.storeInApp(application)
        // Location services are on and a fix at 50.8280, 4.3725 is in place before the activity
        // exists.
        shadowOf(application.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.8280; longitude = 4.3725; time = System.currentTimeMillis() })
        }
        // setup() takes the activity through create, start, postCreate, resume and visible.
        screen = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val booking = screen.get()
        // Before any location the map is at the app's default position, and the map's load asks.
        await { booking.googleMap?.cameraPosition?.target?.takeIf { abs(it.latitude - 50.84675) + abs(it.longitude - 4.35247) < 1e-6 } }
        // Kept so that a later request can be told apart by reference, because both requests may
        // name the same permissions.
        val asked = await { shadowOf(booking).lastRequestedPermission }

        // Left unanswered, locate me asks again; allowed, the pickup is the device's place.
        val locateMe = await {
            // Null until the control has composed; the first shown node carrying an OnClick action
            // is the button.
            booking.binding.root.findViewById<ComposeView>(R.id.activity_booking_location_btn)?.shownNodes()
                ?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        // Invokes the node's click action directly, in place of a finger's tap.
        locateMe.config[SemanticsActions.OnClick].action!!()
        // takeIf yields null while the last request is still the map's one, so this waits for a
        // new request object.
        val request = await { shadowOf(booking).lastRequestedPermission.takeIf { it !== asked } }
        // The grant goes into the app's shadow first, so permission checks made while handling the
        // result pass.
        shadowOf(application).grantPermissions(*request.requestedPermissions)
        // The result is delivered by hand, with one PERMISSION_GRANTED for each requested name.
        booking.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })

        // single() throws unless the nav host holds exactly one child fragment, which must be the
        // pickup panel.
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = (navHost.childFragmentManager.fragments.single() as PickupAddressFragment).viewModel
        // Empty field values stay null, so the comparison waits for the reverse-geocoded address.
        assertEquals("Place Flagey 18, 1050 Ixelles",
            await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it.isNotEmpty() } })
        // The camera's latitude must be within 0.001 degrees of the fix.
        assertEquals(50.8280, booking.googleMap!!.cameraPosition.target.latitude, 0.001)
    }
}
