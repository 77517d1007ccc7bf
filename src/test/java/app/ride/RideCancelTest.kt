package app.ride

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.request.BookingStatus2
import app.format.DecimalAmountFormatter
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.cancellationreasons.DriverDetailsCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.get
import testsupport.bookNow
import testsupport.pauseFrames
import testsupport.rideTracking
import testsupport.giveReason

/**
 * D3: the driver waits at the pickup, where cancelling costs a fee: cancel from driver details
 * names the fee before it cancels, the booking is cancelled on the backend, then the reason is
 * asked and the ride ends.
 */
@RunWith(AndroidJUnit4::class)
class RideCancelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        pauseFrames()
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        standIn.backend.setBookingStepMillis(3_600_000)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aLateCancelNamesTheFeeThenAsksTheReason() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        bookNow(navHost)
        val id = await { rideTracking(navHost).viewModel.viewState.value?.bookingId }

        // A driver takes the ride and arrives at the pickup: a cancellation now costs a fee.
        standIn.backend.advanceBooking(id)
        val details = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
        standIn.backend.advanceBooking(id)
        val waiting = await { details.viewModel.viewState.value?.takeIf { it.status == BookingStatus2.ARRIVED_AT_PICKUP } }
        val fee = waiting.pricing?.cancellationFees!!

        // Cancel asks first, naming the fee.
        details.viewModel.trackers.observeForever {}
        await { details.viewModel.trackers.value?.lastOrNull() }.onClick()
        val notice = application.getString(R.string.cancel_fees_cancel_popup, DecimalAmountFormatter().format(fee))
        val ask = await {
            (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }
                ?.takeIf { it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == notice }
        }
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Cancelled on the backend, the reason is asked.
        val reasons = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsCancellationReasonListBottomSheetFragment }
        assertEquals("CUSTOMER_CANCELLED", standIn.get("/v1/bookings/$id")["status"].asText())
        giveReason(reasons.viewModel, CancellationReasonType.WAIT_TIME)

        // The reason given, the ride ends: back to the pickup panel.
        await { navHost.childFragmentManager.fragments.lastOrNull() as? PickupAddressFragment }
    }
}
