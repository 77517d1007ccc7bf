package app.pairing

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pairing.infoselection.PairingInfoSelectionFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn

/**
 * I1 from the booking screen: the pair-and-pay button opens the pairing flow, whose search finds
 * the stand-in's free taxis by the reference the passenger types.
 */
@RunWith(AndroidJUnit4::class)
class PairingTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun thePairingButtonFindsTheTaxiByItsReference() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val panel = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment)?.viewModel }
        // The panel's refresh loads its chips (no screen calls it yet on resume).
        panel.refresh()
        // Pair and pay is on at the stand-in: the booking screen shows the pairing button.
        await { panel.pickupViewModel.pairPayBanner.value }.onClick()

        val search = await { (navHost.childFragmentManager.fragments.singleOrNull() as? PairingInfoSelectionFragment)?.viewModel }
        search.searchQuery.value = "C"
        assertEquals(false, await { search.isSearchValid.value })
        search.searchQuery.value = "ct1"
        await { search.isSearchValid.value?.takeIf { it } }
        search.search()
        val found = await { search.suggestions.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("CT101", "CT102"), found.map { it.bookingReferenceId })
        assertEquals("Toyota Prius black", found[0].vehicleTitle.toString())
        assertEquals("1-ABC-101", found[0].driverVehicleInfo!!.plate.property)
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/pairing-info passenger@example.com") })

        // A reference no taxi has shows the inline message and no taxi.
        search.searchQuery.value = "ZZ9"
        search.search()
        await { search.errorMessage.value }
        assertEquals(emptyList<Any>(), search.suggestions.value)
    }

    private fun <T> await(value: () -> T?): T {
        // Up to about 15 s: the machine may be busy.
        repeat(1500) {
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }
}
