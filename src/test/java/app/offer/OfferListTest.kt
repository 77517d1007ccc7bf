/*
 * Runs the booking activity against a signed-in session and walks the offer flow through
 * ViewModels rather than views. The sheet's selected offer opens its fleet's list, the list's
 * second offer is chosen and confirmed, and book now on the sheet places it. Each step waits with
 * await for a LiveData to reach a given state, because loads finish asynchronously. The final
 * checks read the backend's request log and the stored booking.
 */
package app.offer

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.di.BaseViewModelFragment
import app.prebooking.PrebookingVehicleListViewModel
import com.belronex.booking.presentation.BookingActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.cardStandIn
import testsupport.await
import testsupport.get
import testsupport.openOfferSheet
import testsupport.rideTracking

/**
 * From the booking screen: the offer sheet's selected offer opens its fleet's offers; another
 * one confirmed there becomes the sheet's offer, and book now books it.
 */
@RunWith(AndroidJUnit4::class)
class OfferListTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * This stays null until the test builds the activity, so tearDown skips the lifecycle calls if
     * it never was.
     */
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = cardStandIn(application)
    }

    @After
    fun tearDown() {
        // Pausing, stopping and destroying in order takes the activity down through its normal
        // lifecycle before the session is stopped.
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun anotherOfferOfTheFleetIsChosenAndBooked() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        // A non-empty fare means the offer has been priced.
        val sedan = await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        assertEquals("Sedan", sedan.name)
        // Selecting the sheet's own offer opens the fleet's offer list.
        sedan.onOfferItemSelected!!(sedan.id)

        // Retries until exactly one BaseViewModelFragment child exists and its viewModel is the
        // list's type.
        val list = await {
            navHost.childFragmentManager.fragments.filterIsInstance<BaseViewModelFragment<*>>().singleOrNull()
                ?.viewModel as? PrebookingVehicleListViewModel
        }
        await { list.currentOfferLiveData.value?.takeIf { it.id == "city-taxi-standard" && it.fare.isNotEmpty() } }
        val offers = await { list.offersLiveData.value?.takeIf { it.size == 2 } }
        // The current offer comes first and is the only selected one.
        assertEquals(listOf(true, false), offers.map { it.isSelected })
        // Waits for the list's first state before tapping, and again after switching offers, so
        // the confirm button is in place.
        await { Unit.takeIf { list.getFirstTabSelected().value == true } }
        offers[1].onOfferItemSelected!!("city-taxi-van")
        await { list.currentOfferLiveData.value?.takeIf { it.id == "city-taxi-van" } }
        await { Unit.takeIf { list.getFirstTabSelected().value == true } }
        list.confirmButtonState.value!!.onClick()

        // The list closes; the sheet shows the van, priced, and books it.
        await { sheet.selectedOfferItem.value?.takeIf { it.name == "Van" && it.fare.isNotEmpty() } }
        // The list fragment is gone once no BaseViewModelFragment child remains.
        await { Unit.takeIf { navHost.childFragmentManager.fragments.none { it is BaseViewModelFragment<*> } } }
        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()
        rideTracking(navHost)
        // Each log line reads "METHOD path user". For a path such as /v1/bookings/abc/confirm,
        // split("/") gives "", v1, bookings, abc, confirm, so index 3 is the booking id.
        val confirm = standIn.backend.requests().single { it.matches(Regex("(PUT|POST) /v1/bookings/[^/]+/confirm passenger@example.com")) }
        val placed = standIn.get("/v1/bookings/" + confirm.split(" ")[1].split("/")[3])
        assertEquals("city-taxi-van", placed["offerId"].asText())
        // Checks that at least one ETA request for offers was made.
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v4/offersEta/") })
    }
}
