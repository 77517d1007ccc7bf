/*
 * Starts the booking screen with location already allowed and a network fix at the Grand-Place. It
 * reads the pickup pin's Compose semantics until both the address and a numeric minutes text show.
 * It then forces the layout that drawing would do and checks that the pin sits wholly above the
 * bottom sheet in window coordinates. Tapping the pin should focus the panel's pickup field.
 * Typing "Gare" there through the SetText action must bring up a station suggestion, with the
 * panel in ADDRESS mode.
 */
package search

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address2.AddressItemSuggestionModel
import app.pickupaddress.PickupAddressViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.shownNodes
import testsupport.tap

/**
 * The pickup pin over the booking screen's map, the device at the Grand-Place. One test in the
 * class: Compose's views over the map are not seen to recompose in a later test.
 */
@RunWith(AndroidJUnit4::class)
class PickupPinTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Stored into the app before the activity is built.
     */
    private val standIn = SignedInStandIn()
    private lateinit var screen: ActivityController<BookingActivity>

    @After
    fun tearDown() {
        screen.pause().stop().destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun thePinShowsThePickupAndTheDriversMinutesAndItsTapOpensThePickupField() {
        standIn.storeInApp(application)
        // Both location permissions are granted before the activity is built.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            // Network-provider fix at 50.8467, 4.3525 stamped with the current time.
            simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.8467; longitude = 4.3525; time = System.currentTimeMillis() })
        }
        screen = Robolectric.buildActivity(BookingActivity::class.java).setup()
        val booking = screen.get()
        val pin = booking.binding.root.requireViewById<ComposeView>(R.id.activity_booking_pickup_pin)
        // Flattens each shown node's Text entries into plain strings; orEmpty turns a pin that has
        // not composed yet into an empty list rather than null.
        fun texts() = pin.shownNodes().orEmpty().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

        // The view model's own load: the device's place, then the nearest driver's minutes.
        await { texts().takeIf { "Grand-Place 1, 1000 Bruxelles" in it && it.any { text -> text.toIntOrNull() != null } } }
        // Laid out as drawing would (the side menu's Compose lays out the screen when it draws, and
        // nothing draws here), the pin stands above the sheet.
        layOut(booking.window.decorView)
        val sheet = booking.binding.root.requireViewById<View>(com.vip.taxi.booking.R.id.activity_booking_bottom_sheet)
        // After the call, place[1] holds the pin's top edge in window pixels.
        val place = IntArray(2).also { pin.getLocationInWindow(it) }
        // Passes only for a laid-out pin whose bottom edge is at or above the sheet's top. For
        // example, a pin with its top at 400 and a height of 120 has its bottom at 520, which is
        // at or above a sheet top of 600.
        assertTrue(pin.height > 0 && place[1] + pin.height <= IntArray(2).also { sheet.getLocationInWindow(it) }[1])

        // Its tap: the panel's fields, the pickup field focused; typing there searches.
        assertEquals(true, pin.tap("Grand-Place 1"))
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = (navHost.childFragmentManager.fragments.single() as PickupAddressFragment).viewModel
        // takeIf yields null while the field is unfocused, so this waits for the focus.
        await { panel.pickupUiState.value.inputFieldModel.isFocused.takeIf { it } }
        val fields = booking.binding.root.requireViewById<ComposeView>(com.vip.taxi.booking.R.id.fragment_pickup_address_fields)
        // The pickup field is the node whose editable text equals the full address.
        val pickupField = await {
            fields.shownNodes()?.firstOrNull { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Grand-Place 1, 1000 Bruxelles" }
        }
        // Invokes SetText the way typing replaces the field's text.
        pickupField.config[SemanticsActions.SetText].action!!(AnnotatedString("Gare"))
        // Waits for an address suggestion row whose title contains the station's name.
        await { panel.bookingManager.suggestionRows.value.orEmpty().filterIsInstance<AddressItemSuggestionModel>().firstOrNull { "Gare de Bruxelles-Central" in it.cell.title.orEmpty() } }
        // Typing in the field leaves the panel in ADDRESS mode.
        assertEquals(PickupAddressViewModel.PickupMode.ADDRESS, panel.mode)
    }

    /**
     * Depth-first: each Compose root is measured and laid out before its children, and recursion
     * stops at views that are not ViewGroups.
     */
    private fun layOut(view: View) {
        (view as? ViewRootForTest)?.measureAndLayoutForTest()
        (view as? ViewGroup)?.let { group -> (0 until group.childCount).forEach { layOut(group.getChildAt(it)) } }
    }
}
