package app.booking

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookARide
import testsupport.bookNow
import testsupport.giveReason
import testsupport.openOfferSheet
import testsupport.rideStandIn
import testsupport.rideTracking
import testsupport.shownNodes

/**
 * C1, C5, D1: the booking map follows the booking from its store: the offer sheet marks the
 * pickup and the destination with the route between them, the pin and locate me gone; once a
 * driver takes the booked ride, the pickup and the car show. A ride that ends stays drawn with
 * the new-booking button, which starts the next booking from the device's place.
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

    @Test
    fun aRideCancelledDuringTheSearchLeavesTheNewBookingButtonWhichPutsThePickupBack() {
        standIn = rideStandIn(application)
        val navHost = bookARide { screen = it }
        val booking = screen!!.get()
        val searching = rideTracking(navHost).viewModel
        await { searching.viewState.value?.bookingId }
        searching.cancelBooking()
        giveReason(await { navHost.childFragmentManager.fragments.lastOrNull() as? AssigningDriverCancellationReasonListBottomSheetFragment }.viewModel,
            CancellationReasonType.WAIT_TIME)
        val panel = await { navHost.childFragmentManager.fragments.lastOrNull() as? PickupAddressFragment }.viewModel

        // Back on the panel, the cancelled ride stays drawn, and the new-booking button shows over the map.
        val newBooking = await {
            booking.binding.root.requireViewById<ComposeView>(com.vip.taxi.R.id.activity_booking_new_booking_btn).shownNodes()
                ?.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick)?.action }
        }
        assertEquals("gestures off", booking.googleMap.toString().lines().last())

        // Its tap: the device's place is looked up for the next booking's pickup (the pin and the
        // panel's field), and the drivers near it show.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(application.getSystemService(LocationManager::class.java)).apply {
            setLocationEnabled(true)
            simulateLocation(Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 50.8467; longitude = 4.3525; time = System.currentTimeMillis() })
        }
        newBooking()
        await { booking.viewModel.uiState.value?.description?.takeIf { it == "Grand-Place 1, 1000 Bruxelles" } }
        await { panel.pickupUiState.value.inputFieldModel.value?.takeIf { it == "Grand-Place 1, 1000 Bruxelles" } }
        await { booking.googleMap.toString().lines().takeIf { lines -> lines.any { it.contains("flat") } && lines.none { it.startsWith("polygon") } } }
    }
}
