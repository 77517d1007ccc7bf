package app.ride

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.elnovia.presentation.searchdriver.cancellationreasons.AssigningDriverCustomCancellationReasonBottomSheetFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookARide
import testsupport.get
import testsupport.rideStandIn
import testsupport.rideTracking
import testsupport.giveReason

/**
 * D3: cancelled while a driver is searched for, the ride asks its reason as the other ride steps
 * do ("other" in the passenger's own words), recorded for the search; then the ride ends.
 */
@RunWith(AndroidJUnit4::class)
class SearchDriverCancelTest {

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
    fun cancellingDuringTheSearchAsksTheReason() {
        val navHost = bookARide { screen = it }
        val searching = rideTracking(navHost).viewModel
        val id = await { searching.viewState.value?.bookingId }

        // Cancel asks first; yes cancels the booking on the backend, then the reason is asked.
        searching.requestCancellation()
        await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val reasons = await {
            navHost.childFragmentManager.fragments.lastOrNull() as? AssigningDriverCancellationReasonListBottomSheetFragment
        }.viewModel
        assertEquals("CUSTOMER_CANCELLED", standIn.get("/v1/bookings/$id")["status"].asText())
        giveReason(reasons, CancellationReasonType.OTHER)

        // "Other" asks the passenger's own words, recorded for the search; the ride ends on the pickup panel.
        val custom = await {
            navHost.childFragmentManager.fragments.lastOrNull() as? AssigningDriverCustomCancellationReasonBottomSheetFragment
        }.viewModel
        custom.text.value = "Found another way"
        custom.submit()
        await { ShadowLog.getLogs().firstOrNull { it.tag.contains("AssigningDriverCancellationReasonSubmittedEvent") && it.msg.contains("Found another way") } }
        await { navHost.childFragmentManager.fragments.lastOrNull() as? PickupAddressFragment }
    }
}
