package app.ride

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.request.BookingStatus2
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip.SetTipBookingFragment
import com.google.firebase.FirebaseApp
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.get
import testsupport.openOfferSheet
import testsupport.pauseFrames
import testsupport.rideTracking

/**
 * Issue 11: during the ride, the driver details' tip row opens the ride's tip sheet; a preset
 * tip is sent for the booking (PUT v1/bookings/{id}/tip), the sheet closes and the row shows it.
 */
@RunWith(AndroidJUnit4::class)
class RideTipTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        pauseFrames()
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
        standIn.backend.setBookingStepMillis(3_600_000)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aPresetTipIsSentForTheRideAndShown() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }
        await { sheet.fare.value?.takeIf { it.isSelected } }
        sheet.bookingState.value!!.onClick()
        val tracking = rideTracking(navHost).viewModel
        val id = await { tracking.viewState.value?.bookingId }
        standIn.backend.advanceBooking(id)
        await { tracking.viewState.value?.takeIf { it.status == BookingStatus2.PICKING_UP } }

        // Driver details: the tip row opens the ride's tip sheet with the presets.
        val details = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
        details.viewModel.tipButton.observeForever {}
        await { details.viewModel.tipButton.value }.onClick()
        val tip = await { navHost.childFragmentManager.fragments.lastOrNull() as? SetTipBookingFragment }
        tip.viewModel.tipMenuState.observeForever {}
        val preset = await { tip.rideTips.tipOptions.value?.firstOrNull { !it.isSelected && it.tip.amount.amountAsType == 10.0 } }

        // The preset fills the field; saving sends it for the ride and closes the sheet.
        tip.choose(preset)
        await { tip.viewModel.tipMenuState.value?.takeIf { it.isEnabled } }.onClick()
        val sent = await { standIn.get("/v1/bookings/$id").path("tip").takeIf { it.path("amount").asDouble() == 10.0 } }
        assertEquals(preset.tip.amount.type.name.lowercase(), sent["base"].asText())
        await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
        await { details.viewModel.tipButton.value?.takeIf { it.value == preset.label } }
    }
}
