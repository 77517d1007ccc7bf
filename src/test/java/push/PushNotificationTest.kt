/*
 * Checks push handling in PassengerMessagingService under Robolectric, signed in against the
 * backend from SignedInStandIn. The first test feeds a receive intent to the service and reads the
 * single notification through NotificationManager's shadow. It then launches SplashActivity with
 * the notification's content intent, follows it to BookingActivity, and tracks an analytics event
 * through the app's Dagger component to read it back from ShadowLog. The second test counts device
 * registration requests before and after onNewToken. The local await idles the main looper and
 * polls for up to 1500 rounds, 10 ms apart.
 */
package push

import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.core.domain.model.DomainNavigationParams
import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity
import app.analytics3.DriverOnTheWayToDestinationViewedEvent
import app.di.DaggerAppComponent
import app.di.PassengerAppBase
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.robolectric.shadows.ShadowLog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn

/**
 * Push from the app's start: a booking's message received by the messaging service shows the
 * ride-tracking notification, whose tap opens the launcher that routes to the ride; a new messaging
 * token registers the device with the backend stand-in.
 */
@RunWith(AndroidJUnit4::class)
class PushNotificationTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read asks the application for the service again.
     */
    private val notifications get() = application.getSystemService(NotificationManager::class.java)!!

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aBookingPushShowsTheRideTrackingNotificationWhoseTapOpensTheRide() {
        standIn.storeInApp(application)
        // The channel must exist before the message is handled, since the notification is expected
        // on it.
        await { notifications.getNotificationChannel(CHANNEL) != null }

        // create() runs the service's onCreate before it is handed the message.
        val service = Robolectric.buildService(PassengerMessagingService::class.java).create().get()
        // A receive intent whose extras carry the message's data: the booking id, a title and a
        // text.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("from", "sender").putExtra("bookingId", "B-17")
            .putExtra("title", "Your driver is on the way").putExtra("message", "Arriving in 4 minutes"))

        // single() fails if the message showed no notification or more than one.
        val shown = shadowOf(notifications).allNotifications.single()
        assertEquals(CHANNEL, shown.channelId)
        assertEquals("Your driver is on the way", shadowOf(shown).contentTitle)
        assertEquals("Arriving in 4 minutes", shadowOf(shown).contentText)
        // The saved intent is the one the pending intent wraps, which is what a tap would send.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(SplashActivity::class.java.name, tap.component!!.className)
        assertEquals("passengerapp://elnovia?bookingId=B-17", tap.dataString)

        // The tap: the launcher reads the deep link and opens the booking screen on the ride of B-17.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, tap).setup().get()
        var opened: Intent? = null
        // The next activity may be recorded on the splash's shadow or the application's, so both
        // are read; the first one found is kept in opened.
        await { (shadowOf(splash).nextStartedActivity ?: shadowOf(application).nextStartedActivity)?.also { opened = it } != null }
        assertEquals(BookingActivity::class.java.name, opened!!.component!!.className)
        val params = opened!!.getParcelableExtra<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS")
        // The cast fails if the launcher chose any other kind of navigation.
        assertEquals("B-17", (params as DomainNavigationParams.ElnoVia).bookingId)

        // The ride's screens track through the ride tracker: their events carry the booking opened.
        val component = (application as PassengerAppBase).generatedComponent() as DaggerAppComponent
        runBlocking { component.rideTrackingAnalytics().track(DriverOnTheWayToDestinationViewedEvent) }
        // The last log under this tag is read, so an earlier event of the same kind is ignored.
        val logged = ShadowLog.getLogs().last { it.tag == "FIREBASE : DriverOnTheWayToDestinationViewedEvent" }.msg
        // The event is expected to carry the booking opened by the tap and no vias.
        assertTrue(logged, "booking_id=B-17" in logged && "vias=0" in logged)
    }

    @Test
    fun aNewMessagingTokenRegistersTheDevice() {
        standIn.storeInApp(application)
        val service = Robolectric.buildService(PassengerMessagingService::class.java).create().get()
        // Counted first, so a registration made when the session was stored does not satisfy the
        // wait.
        val before = standIn.backend.requests().count { it == REGISTRATION }
        service.onNewToken("token-1")
        await { standIn.backend.requests().count { it == REGISTRATION } > before }
    }

    /**
     * A condition that throws counts as false, so an object not ready yet keeps the loop polling.
     */
    private fun await(condition: () -> Boolean) {
        // About 15 seconds of sleep in all, plus the time spent idling the looper.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    private companion object {
        const val CHANNEL = "RIDE_TRACKING_NOTIFICATION_CHANNEL_ID"
        /**
         * Requests are recorded as method, path and account on one line, and a registration must
         * match the whole line.
         */
        const val REGISTRATION = "POST /v2/me/devices passenger@example.com"
    }
}
