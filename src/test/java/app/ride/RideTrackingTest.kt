package app.ride

import android.app.Application
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.font.FontWeight
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.test.core.app.ApplicationProvider
import app.booking.request.BookingStatus2
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.booking.presentation.rating.ElnoViaRatingFragment
import com.google.firebase.FirebaseApp
import elnovia.BaseElnoViaViewModel
import elnovia.viewState
import app.booking.callbacks.ViewModelFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.get
import testsupport.bookARide
import testsupport.rideStandIn
import testsupport.rideTracking
import testsupport.shownNodes

/**
 * D1: a booking made from the offer sheet opens ride tracking, whose polls follow the booking as
 * the stand-in moves it on: searching, a driver assigned (name, vehicle, tip row) and on the way, waiting
 * at the pickup, on board, ended, where the ride's rating (D7) takes stars and a comment.
 */
@RunWith(AndroidJUnit4::class)
class RideTrackingTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = rideStandIn(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theTrackedRideFollowsTheBooking() {
        val navHost = bookARide { screen = it }

        // Confirmed, the booking is tracked: a driver is being searched for.
        val tracking = rideTracking(navHost).viewModel
        val searching = await { tracking.viewState.value?.takeIf { it.bookingId != null } }
        assertEquals(BookingStatus2.ASSIGNING_DRIVER, searching.status)
        val id = searching.bookingId!!

        // A driver takes it and is on the way: the driver's name and vehicle come with it.
        standIn.backend.advanceBooking(id)
        val assigned = await { tracking.viewState.value?.takeIf { it.status == BookingStatus2.PICKING_UP } }
        assertTrue(assigned.driver.toString(), assigned.driver?.name.orEmpty().isNotEmpty())
        assertTrue(assigned.vehicle.toString(), assigned.vehicle?.plate.orEmpty().isNotEmpty())

        // The driver-details screen takes over and shows the driver's name.
        val details = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
        details.viewModel.driverDetails.observeForever {}
        val shown = await { details.viewModel.driverDetails.value?.driverName }
        assertTrue(shown, assigned.driver?.name.orEmpty().contains(shown))
        assertTrue(details.viewModel.driverDetails.value?.vehicleInfo.orEmpty().contains(assigned.vehicle?.plate!!))
        // Its tip row, no tip chosen yet, shows the label and nothing of it in bold.
        val label = application.getString(com.vip.taxi.booking.R.string.driverdetail_button_tip)
        val tipRow = await {
            details.requireView().findViewById<ComposeView>(com.vip.taxi.booking.R.id.fragment_driver_details_compose_view)
                ?.shownNodes()?.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }?.firstOrNull { it.text.startsWith(label) }
        }
        assertEquals("$label: ", tipRow.text)
        assertTrue(tipRow.spanStyles.none { it.item.fontWeight == FontWeight.Bold && it.start < it.end })

        // The driver waits at the pickup, then drives the passenger.
        for (next in listOf(BookingStatus2.ARRIVED_AT_PICKUP, BookingStatus2.DROPPING_OFF)) {
            standIn.backend.advanceBooking(id)
            // The screen polling the booking is the one on top (driver details, then what follows).
            val moved = await {
                ((navHost.childFragmentManager.fragments.lastOrNull() as? ViewModelFragment<*>)?.viewModel as? BaseElnoViaViewModel)
                    ?.viewState?.value?.takeIf { it.status == next }
            }
            assertEquals(assigned.driver?.name, moved.driver?.name)
        }

        // The ride ends: its rating opens, and stars and comment are stored on the stand-in; ride
        // tracking then ends on the pickup panel.
        standIn.backend.advanceBooking(id)
        val rating = await { navHost.childFragmentManager.fragments.lastOrNull() as? ElnoViaRatingFragment }
        rating.viewModel.uiState.observeForever {}
        await { rating.viewModel.booking?.bookingId?.takeIf { it == id && rating.viewModel.rating.value != null } }
        rating.viewModel.rating.value!!.onRatingChanged(2f)
        rating.viewModel.formState.value.onValueChange("Took the long way", null)
        await { rating.viewModel.uiState.value?.takeIf { it.isEnabled } }.onClick()
        val sent = await { standIn.get("/v1/bookings/$id/ratings").takeIf { it.size() == 1 }?.get(0) }
        assertEquals(2, sent["rate"].asInt())
        assertEquals("Took the long way", sent["comment"].asText())
        await { navHost.childFragmentManager.fragments.lastOrNull() as? PickupAddressFragment }
    }
}
