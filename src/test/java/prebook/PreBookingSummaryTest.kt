/*
 * Books a ride for later through BookingActivity and checks the summary that replaces the offer
 * sheet. It checks the summary's date, time and addresses and a new fare request for the pickup
 * time that carries a surcharge. It then checks the calendar insert intent the summary starts and
 * its close button. openOfferSheet and bookLater drive the booking, and the summary's view model
 * is found among the nav host's children. Robolectric's package manager shadow is given a calendar
 * activity so the insert intent resolves. setUp stores the session and a card before the activity
 * is built; tearDown closes the activity, stops the backend and clears Firebase.
 */
package prebook

import android.app.Application
import android.content.Intent
import android.content.ComponentName
import android.content.IntentFilter
import android.provider.CalendarContract
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.prebooking.PreBookDateTimePickerViewModel
import app.prebooking.PrebookingConfirmationViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.confirmation.PrebookingConfirmationFragment
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.await
import testsupport.openOfferSheet
import testsupport.shownNodes
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * C7 after booking later: the confirmed pre-booking's summary (route, time, fare fetched again for
 * the pickup time), add to calendar handing a calendar insert intent out, and its close.
 */
@RunWith(AndroidJUnit4::class)
class PreBookingSummaryTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIn: SignedInStandIn
    /**
     * Null until the test builds the activity, hence the safe calls in tearDown.
     */
    private var screen: ActivityController<BookingActivity>? = null

    @Before
    fun setUp() {
        standIn = SignedInStandIn()
        standIn.storeInApp(application)
        standIn.backend.addCard("passenger@example.com", "pm_card_visa", "visa", "4242", 12, 2030)
    }

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun confirmedPreBookingShowsItsSummaryAndGoesToTheCalendar() {
        // The controller is kept in screen so tearDown can close the activity even if the test
        // fails.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screen = it }.get()
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        val sheet = openOfferSheet(navHost)
        // Booking waits for the selected offer's first fare, so later fare requests can be told
        // apart from it.
        await { sheet.selectedOfferItem.value?.takeIf { it.fare.isNotEmpty() } }

        // Tomorrow at 23:00 (night fares) for later, then book.
        val tomorrow = ZonedDateTime.now().plusDays(1).withHour(23).withMinute(0).withSecond(0).withNano(0)
        // bookLater sets the pickup time on the sheet and books.
        bookLater(navHost, sheet, tomorrow)
        // Fare requests counted now, so the check below proves the summary asked again instead of
        // reusing the first fare.
        val faresBefore = standIn.backend.requests().count { it.startsWith("POST /v2/fare ") }

        // The summary opens in place of the offer sheet: the route at the chosen time, and the
        // fare asked again for that time (a night fare carries the surcharge).
        val summary: PrebookingConfirmationViewModel = await {
            // The summary's fragment is looked up among the nav host's children until exactly one
            // is there.
            navHost.childFragmentManager.fragments.filterIsInstance<PrebookingConfirmationFragment>().singleOrNull()?.viewModel()
        }
        // The summary state is awaited until its fare has arrived, since route and fare can come
        // in separately.
        val shown = await { summary.stateLiveData.value?.takeIf { it.fare != null } }
        // The date and the time are shown separately; the date uses weekday, day, month and year
        // in the default locale.
        assertEquals(DateTimeFormatter.ofPattern("EEE d MMM yyyy").format(tomorrow), shown.route!!.pickupDate)
        assertEquals("23:00", shown.route!!.pickupTime)
        assertTrue(shown.route!!.pickup.orEmpty().lowercase().contains("flagey"))
        assertTrue(shown.route!!.destination.orEmpty().lowercase().contains("atomium"))
        assertTrue(standIn.backend.requests().count { it.startsWith("POST /v2/fare ") } > faresBefore)
        // The 23:00 pickup is expected to bring back a fare with a surgePrice.
        assertNotNull(summary.fare!!.surgePrice)

        // Add to calendar: a calendar insert for the pickup time, at the pickup.
        val calendarApp = ComponentName("com.example.calendar", "com.example.calendar.Insert")
        // Without an activity that matches the insert intent, the summary's intent would have
        // nothing to resolve to.
        shadowOf(application.packageManager).addActivityIfNotPresent(calendarApp)
        // The filter matches ACTION_INSERT on content URIs under the calendar provider's
        // authority, which is the shape of CalendarContract.Events.CONTENT_URI.
        shadowOf(application.packageManager).addIntentFilterForActivity(calendarApp, IntentFilter(Intent.ACTION_INSERT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("content")
            addDataAuthority(CalendarContract.AUTHORITY, null)
        })
        await { summary.addCalendarButton.value }.onClick()
        // The started activity is recorded on the application's shadow; it is polled because the
        // click may start it after some main-looper work.
        val intent = await { shadowOf(application).nextStartedActivity }
        assertEquals(Intent.ACTION_INSERT, intent.action)
        assertEquals(CalendarContract.Events.CONTENT_URI, intent.data)
        // Seconds and nanos were zeroed when tomorrow was built, so whole seconds times 1000 equal
        // the begin time in milliseconds exactly.
        assertEquals(tomorrow.toEpochSecond() * 1000, intent.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        assertTrue(intent.getStringExtra(CalendarContract.Events.EVENT_LOCATION).orEmpty().lowercase().contains("flagey"))

        // The summary's close leads back to the pickup panel.
        val fragment = navHost.childFragmentManager.fragments.filterIsInstance<PrebookingConfirmationFragment>().single()
        (fragment.requireView() as ComposeView).shownNodes()!!
            .single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "✕" }
            .config[SemanticsActions.OnClick].action!!()
        // Closing is expected to leave the pickup panel as the nav host's only child.
        await { navHost.childFragmentManager.fragments.singleOrNull() as? PickupAddressFragment }
    }
}
