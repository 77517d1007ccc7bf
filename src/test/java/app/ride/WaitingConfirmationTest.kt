package app.ride

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.awaiting.WaitingConfirmationFragment
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.awaiting.cancellationreasons.waitingconfirmation.WaitingConfirmationCustomCancellationReasonBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import org.robolectric.shadows.ShadowDialog
import testsupport.bookARide
import testsupport.get
import testsupport.rideStandIn
import testsupport.giveReason

/**
 * D1: while few drivers are free the backend reports a long wait for the search; ride tracking
 * then shows the long-wait screen (its texts, the booking's details with the fare) instead of the
 * search, and moves on to the driver's details once a driver takes the ride; cancelled there, the
 * reason is asked ("other" in the passenger's own words).
 */
@RunWith(AndroidJUnit4::class)
class WaitingConfirmationTest {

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
    fun aLongWaitShowsTheWaitingScreen() {
        standIn.backend.setLongWait(true)
        val navHost = bookARide { screen = it }

        val waiting = await { navHost.childFragmentManager.fragments.lastOrNull() as? WaitingConfirmationFragment }.viewModel
        assertEquals(application.getString(R.string.elnoVia_long_waiting_title), await { waiting.titleLiveData.value })
        // The booking's details, with the fare the backend quotes for it.
        val details = await { waiting.uiState.value?.takeIf { it.fare != null } }
        assertTrue(details.toString(), details.route?.pickup.orEmpty().isNotEmpty())

        // A driver takes the ride: the poll moves it on to the driver's details.
        standIn.backend.advanceBooking(await { waiting.viewState.value?.bookingId })
        await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
    }

    @Test
    fun cancellingDuringTheLongWaitAsksTheReason() {
        standIn.backend.setLongWait(true)
        val navHost = bookARide { screen = it }
        val waiting = await { navHost.childFragmentManager.fragments.lastOrNull() as? WaitingConfirmationFragment }.viewModel
        val id = await { waiting.viewState.value?.bookingId }

        // The sheet's cancel asks first; yes cancels the booking on the backend, then the reason is asked.
        waiting.requestCancellation()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val reasons = await {
            navHost.childFragmentManager.fragments.lastOrNull() as? WaitingConfirmationCancellationReasonListBottomSheetFragment
        }.viewModel
        assertEquals("CUSTOMER_CANCELLED", standIn.get("/v1/bookings/$id")["status"].asText())
        giveReason(reasons, CancellationReasonType.OTHER)

        // "Other" asks the passenger's own words.
        val custom = await {
            navHost.childFragmentManager.fragments.lastOrNull() as? WaitingConfirmationCustomCancellationReasonBottomSheetFragment
        }.viewModel
        custom.text.value = "Found another way"
        custom.submit()

        // The reason given, the ride ends: back to the pickup panel.
        await { navHost.childFragmentManager.fragments.lastOrNull() as? PickupAddressFragment }
    }
}
