package app.ride

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.DriverDetailsFragment
import com.belronex.booking.presentation.elnovia.presentation.driverdetails.call.ElnoViaCallBottomSheetFragment
import com.google.firebase.FirebaseApp
import elnovia.viewState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.bookNow
import testsupport.pauseFrames
import testsupport.rideTracking

/**
 * D4: from driver details, call offers support and the driver and dials the driver's number;
 * share hands the ride's tracking address to the share sheet.
 */
@RunWith(AndroidJUnit4::class)
class RideCallTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        pauseFrames()
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        // 3_600_000 ms is one hour per booking step; the test moves the booking itself with
        // advanceBooking.
        standIn.backend.setBookingStepMillis(3_600_000)
        // The device has a dialer.
        val dialer = ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity")
        // The dialer's filter matches the ACTION_DIAL, default-category, tel: intent checked
        // below.
        shadowOf(application.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(application.packageManager).addIntentFilterForActivity(dialer,
            IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
    }

    @After
    fun tearDown() {
        // Safe calls cover a test that fails before the activity is built, leaving screen null.
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun callDialsTheDriverAndShareSendsTheRide() {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        bookNow(navHost)
        val id = await { rideTracking(navHost).viewModel.viewState.value?.bookingId }
        standIn.backend.advanceBooking(id)
        val details = await { navHost.childFragmentManager.fragments.lastOrNull() as? DriverDetailsFragment }
        val phone = await { details.viewModel.viewState.value?.driver?.contactPhoneNumber }
        // An active observer makes the LiveData produce its value, so trackers.value can be read.
        details.viewModel.trackers.observeForever {}
        // Waits for all three trackers, then destructuring takes only the first two as call and
        // share.
        val (call, share) = await { details.viewModel.trackers.value?.takeIf { it.size == 3 } }

        // Call: support and the driver are offered; the driver's row dials the driver.
        call.onClick()
        val callSheet = await { navHost.childFragmentManager.fragments.lastOrNull() as? ElnoViaCallBottomSheetFragment }
        val driverRow = await { callSheet.viewModel.driverSheet.value }
        assertTrue(callSheet.viewModel.supportSheet.value != null)
        driverRow.onClick()
        // nextStartedActivity removes the intent it returns, so the share check below sees the
        // next one.
        val dial = shadowOf(application).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$phone", dial.data.toString())
        // Dialling closes the sheet.
        await { if (navHost.childFragmentManager.fragments.lastOrNull() is ElnoViaCallBottomSheetFragment) null else true }

        // Share: the ride's tracking address goes to the share sheet.
        share.onClick()
        // Wrapped in await because nextStartedActivity gives null until share has started the
        // chooser.
        val chooser = await { shadowOf(application).nextStartedActivity }
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // The shared text is the API base URL plus track/ and the booking id.
        assertEquals("${standIn.backend.apiBaseUrl()}track/$id", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
