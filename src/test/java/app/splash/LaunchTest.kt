package app.splash

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment
import com.belronex.passengerapp.presentation.splash.presentation.SplashActivity
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import testsupport.SignedInStandIn

/**
 * The app's start from the launcher (SplashActivity, injected by the component, over the launch
 * coordinator against the backend stand-in): signed out it opens the login screen; signed in, with
 * the stand-in's user through onboarding and no ride under way, the booking screen with its map
 * and the flow's first panel.
 */
@RunWith(AndroidJUnit4::class)
class LaunchTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun signedOutTheLauncherOpensTheLogin() {
        assertEquals(LOGIN, launch())
    }

    @Test
    fun signedInWithOnboardingDoneTheLauncherOpensTheBooking() {
        standIn.storeInApp(application)

        assertEquals(BOOKING, launch())
        val calls = standIn.backend.requests()
        assertTrue(calls.toString(), calls.contains("GET /v2/payment/methods/me passenger@example.com"))
        assertTrue(calls.toString(), calls.contains("GET /v2/bookings/active/me passenger@example.com"))

        // The booking screen: its map ready and, in the bottom sheet, the flow's first panel.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        repeat(100) { if (booking.googleMap == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertNotNull(booking.googleMap)
        assertTrue(booking.viewModel.isMapReady)
        val navHost = booking.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        assertTrue(navHost.childFragmentManager.fragments.toString(),
            navHost.childFragmentManager.fragments.single() is PickupAddressFragment)

        // The panel, in its summary, shows the "enter destination" button.
        val button = (navHost.childFragmentManager.fragments.single() as PickupAddressFragment).binding.destinationButton
        val enterDestination = application.getString(com.vip.taxi.R.string.pickup_screen_label_anonymousEnterDestination)
        repeat(100) { if (enterDestination !in texts(button)) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertTrue(texts(button).toString(), enterDestination in texts(button))
    }

    /** The first Compose root in the view tree. */
    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { root(group.getChildAt(it)) } }

    /** The texts (read-only fields' texts among them) that a ComposeView's content shows. */
    private fun texts(view: ComposeView): List<String> {
        fun texts(node: SemanticsNode): List<String> =
            (node.config.getOrNull(SemanticsProperties.Text).orEmpty() + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)))
                .map { it.text } + node.children.flatMap { texts(it) }
        return root(view)?.let { texts(it.semanticsOwner.unmergedRootSemanticsNode) }.orEmpty()
    }

    /**
     * Starts the launcher from the manifest's launch intent and gives the class name of the screen it
     * opens, or of the flow it found unavailable.
     */
    private fun launch(): String {
        val intent: Intent = application.packageManager.getLaunchIntentForPackage(application.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val unavailable = Regex("Flow for class name : (\\S+) is unavailable\\.")
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(splash).nextStartedActivity?.component?.className?.let { return it }
            ShadowLog.getLogs().firstNotNullOfOrNull { unavailable.find(it.msg)?.groupValues?.get(1) }?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("The launcher opened nothing")
    }

    private companion object {
        const val LOGIN = "com.belronex.passengerapp.presentation.login.presentation.LoginActivity"
        const val BOOKING = "com.belronex.booking.presentation.BookingActivity"
    }
}
