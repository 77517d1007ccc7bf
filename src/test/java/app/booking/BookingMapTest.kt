package app.booking

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.booking.R
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookNow
import testsupport.openOfferSheet
import testsupport.rideStandIn
import testsupport.rideTracking

/**
 * C1, C5, D1: the booking map follows the booking from its store: the offer sheet marks the
 * pickup and the destination with the route between them, the pin and locate me gone; once a
 * driver takes the booked ride, the pickup and the car show.
 */
@RunWith(AndroidJUnit4::class)
class BookingMapTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theMapFollowsTheBookingFromTheOfferToItsDriver() {
        standIn = rideStandIn(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(R.id.activity_booking_nav_host)!!

        // The offer sheet (destination and pickup picked in the panel): both addresses are marked
        // and the route drawn between them; no pin, no locate me, and the map stays still.
        val sheet = openOfferSheet(navHost)
        val offer = await { booking.googleMap?.toString()?.lines()?.takeIf { lines -> lines.any { it.startsWith("polygon") } } }
        assertEquals(offer.toString(), 1, offer.count { it.startsWith("marker \"Atomium") })
        assertEquals(offer.toString(), 1, offer.count { it.startsWith("marker \"Place Flagey") })
        assertEquals("gestures off", offer.last())
        assertFalse(booking.viewModel.uiState.value!!.isVisible)
        assertNull(booking.viewModel.locateMeButton.value)

        // Booked, and a driver takes the ride: the pickup and the car show.
        bookNow(sheet)
        val tracking = rideTracking(navHost).viewModel
        standIn.backend.advanceBooking(await { tracking.viewState.value?.bookingId })
        val ride = await { booking.googleMap?.toString()?.lines()?.takeIf { lines -> lines.any { it.contains("flat") } } }
        assertEquals(ride.toString(), 1, ride.count { it.startsWith("marker \"Place Flagey") })
        assertFalse(ride.toString(), ride.any { it.contains("Atomium") })
        assertEquals(ride.toString(), 1, ride.count { it.contains("flat") })
        assertFalse(booking.viewModel.uiState.value!!.isVisible)
    }
}
