/*
 * Both tests read events from Robolectric's ShadowLog, where the sink writes each event under the
 * tag "FIREBASE : " followed by the name passed to sunk. They poll with a local await that drains
 * the main looper between tries. The first test boots BookingActivity signed in, follows the About
 * item's intent into AboutActivity, then clicks the privacy-policy item. The second calls the
 * ride-tracking tracker straight from the app's generated component, with no booking stored.
 */
package app.analytics

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.about.presentation.AboutActivity
import app.analytics3.DriverOnTheWayToDestinationViewedEvent
import app.di.DaggerAppComponent
import app.di.PassengerAppBase
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import com.vip.taxi.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.SignedInStandIn
import testsupport.nextStartedScreen

/**
 * From the booking screen's side menu to About: the screen's view and the privacy-policy action go
 * through the app's tracker to the Firebase sink, whose log shows each event's bundle; the
 * ride-tracking tracker adds the current booking to its events, and with none logs them as they are.
 */
@RunWith(AndroidJUnit4::class)
class AnalyticsSinkTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        // Runs after every test, failed ones included, so the next test starts with its own
        // SignedInStandIn.
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aScreenAndAnActionReachTheSink() {
        standIn.storeInApp(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        val about = application.getString(R.string.menu_screen_button_about)
        // The menu items arrive asynchronously, so the About item is awaited before it is clicked;
        // its text is compared to the string resource ignoring case.
        await { menu.menuItemsLiveData.value?.firstOrNull { it.text.equals(about, ignoreCase = true) } }
        menu.menuItemsLiveData.value!!.first { it.text.equals(about, ignoreCase = true) }.onClick!!()
        val intent: Intent = booking.nextStartedScreen()!!
        val screen = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()

        val viewed = await { sunk("AboutViewedEvent") }
        // The sink's message is the event's bundle as text, so the assertions look for key=value
        // pieces, and the message itself is the failure text.
        assertTrue(viewed, "action_name=about_viewed" in viewed && "screen_name=about" in viewed && "source=frontend" in viewed)

        screen.viewModel.privacyPolicyItem.value!!.onClick()
        val selected = await { sunk("PrivacyPolicySelectedEvent") }
        assertTrue(selected, "action_name=privacy_policy_selected" in selected)
    }

    @Test
    fun withNoRideTheRideTrackerLogsTheEventAsItIs() {
        // The tracker comes from the application's generated component, so it runs with the
        // bindings the app uses.
        val component = (application as PassengerAppBase).generatedComponent() as DaggerAppComponent
        runBlocking { component.rideTrackingAnalytics().track(DriverOnTheWayToDestinationViewedEvent) }
        val logged = await { sunk("DriverOnTheWayToDestinationViewedEvent") }
        assertTrue(logged, "action_name=driver_on_the_way_to_destination_viewed" in logged)
        // No current booking, so no booking_id key is added to the bundle.
        assertFalse(logged, "booking_id" in logged)
    }

    /** The bundle the sink logged for the event, if it did. */
    private fun sunk(event: String): String? = ShadowLog.getLogs().lastOrNull { it.tag == "FIREBASE : $event" }?.msg

    /**
     * Polls up to 1500 times with 10 ms sleeps, about 15 s plus looper time; an exception thrown
     * by value counts as not ready yet.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }
}
