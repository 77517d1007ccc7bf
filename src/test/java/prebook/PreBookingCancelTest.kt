package prebook

import android.app.Application
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import booking.cancellation.CancellationReasonType
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.cardStandIn
import testsupport.get
import testsupport.giveReason

/**
 * C7, D3: a booking made for later, cancelled from the booking flow's edit screen, is cancelled on
 * the backend and asks its reason, as history does; the reason given, the flow is back on the
 * pickup panel.
 */
@RunWith(AndroidJUnit4::class)
class PreBookingCancelTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = cardStandIn(application)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun cancellingFromTheEditScreenAsksTheReason() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val (summary, edit) = openPrebookingEdit(navHost)
        val id = summary.prebooking!!.bookingId!!

        // The edit screen's cancel asks first; yes cancels the booking, then the reason is asked.
        await { edit.saveState.value?.takeIf { it.title == application.getString(R.string.elnoVia_screen_button_cancel) } }.onClick()
        await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val reasons = await {
            navHost.childFragmentManager.fragments.filterIsInstance<PrebookingConfirmationCancellationReasonListBottomSheetFragment>().singleOrNull()
        }.viewModel
        assertEquals("CUSTOMER_CANCELLED", standIn.get("/v1/bookings/$id")["status"].asText())
        giveReason(reasons, CancellationReasonType.BOOKING_CHANGE)

        // The reason is recorded, and the flow is back on the pickup panel.
        await { ShadowLog.getLogs().firstOrNull { it.tag.contains("HistoryConfirmationCancellationReasonSubmittedEvent") } }
        await { navHost.childFragmentManager.fragments.lastOrNull() as? PickupAddressFragment }
    }
}
