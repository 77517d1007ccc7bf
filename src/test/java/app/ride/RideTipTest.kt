package app.ride

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.amount.AmountStrategy
import app.booking.request.BookingStatus2
import app.result2.Status
import app.tip.settip.SetTipViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.tip.SetTipBookingFragment
import com.google.firebase.FirebaseApp
import elnovia.viewState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.rideStandIn
import testsupport.await
import testsupport.bookNow
import testsupport.get
import testsupport.rideTracking

/**
 * In the ride, the driver details' tip row opens the ride's tip sheet, which offers the
 * preset tips of the ride's tip type (the booking carries the passenger's default tip, 0 %); a
 * preset or a typed tip is sent for the booking (PUT v1/bookings/{id}/tip) and shown; a typed tip
 * beyond the limits is refused.
 */
@RunWith(AndroidJUnit4::class)
class RideTipTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null
    private lateinit var id: String
    private lateinit var details: DriverDetailsFragment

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
    fun aPresetTipIsSentAndShown() {
        val tip = openTipSheet()
        val presets = await { tip.rideTips.tipOptions.value?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(5.0, 10.0, 15.0, 20.0), presets.map { it.tip.amount.amountAsType })
        assertFalse(presets.any { it.isSelected })
        tip.choose(presets[1])
        save(tip)
        assertEquals(10.0, sentTip().path("amount").asDouble(), 0.0)
        // Back on driver details, the row shows the preset now marked as the ride's tip.
        await { details.viewModel.tipButton.value?.value?.takeIf { it.startsWith("10") } }
    }

    @Test
    fun aCustomTipIsSentAndShown() {
        val tip = openTipSheet()
        tip.viewModel.onInputChanged("7")
        save(tip)
        assertEquals(7.0, sentTip().path("amount").asDouble(), 0.0)
        // Opened again, the sheet shows the ride's tip.
        val again = openTipSheet(fromRow = true)
        await { again.viewModel.amountInputState.value.text.takeIf { it.endsWith("7") } }
    }

    @Test
    fun aCustomTipBeyondTheLimitsIsRefused() {
        val tip = openTipSheet()
        // The field takes no percentage above percentage_max_amount (100): it keeps 0 and the
        // save button stays off.
        tip.viewModel.onInputChanged("120")
        assertEquals("0", tip.viewModel.amountInputState.value.text.filter { it.isDigit() })
        assertFalse(tip.viewModel.tipMenuState.value!!.isEnabled)
        // The tip's own check refuses it too, before anything is sent.
        val percentage = SetTipViewModel::class.java.getDeclaredField("percentageTipUseCase")
            .apply { isAccessible = true }.get(tip.viewModel) as AmountStrategy
        val refused = runBlocking { percentage.calculate(101) } as Status.ErrorStatus
        assertEquals("Failed to update booking percentage tip", refused.error?.message)
        assertEquals(0.0, sentTip().path("amount").asDouble(), 0.0)
    }

    /** Books a ride, lets a driver take it and opens the tip sheet from driver details' tip row. */
    private fun openTipSheet(fromRow: Boolean = false): SetTipBookingFragment {
        if (!fromRow) {
            val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
            val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
            bookNow(navHost)
            val tracking = rideTracking(navHost).viewModel
            id = await { tracking.viewState.value?.bookingId }
            standIn.backend.advanceBooking(id)
            await { tracking.viewState.value?.takeIf { it.status == BookingStatus2.PICKING_UP } }
            details = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
            details.viewModel.tipButton.observeForever {}
        }
        val navHost = details.parentFragment!!
        await { details.viewModel.tipButton.value }.onClick()
        val tip = await { navHost.childFragmentManager.fragments.lastOrNull() as? SetTipBookingFragment }
        tip.viewModel.tipMenuState.observeForever {}
        // The sheet has read the ride's tip (the default 0 %) into its field.
        await { tip.viewModel.amountInputState.value.text.takeIf { it.isNotEmpty() } }
        return tip
    }

    /** Saves the sheet's tip; the sheet closes back to driver details. */
    private fun save(tip: SetTipBookingFragment) {
        await { tip.viewModel.tipMenuState.value?.takeIf { it.isEnabled } }.onClick()
        await { details.parentFragment!!.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
    }

    /** The booking's tip as the backend holds it (a percentage of the fare). */
    private fun sentTip() = standIn.get("/v1/bookings/$id").path("tip").also { assertEquals("percentage", it["base"].asText()) }
}
