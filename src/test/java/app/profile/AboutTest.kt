/*
 * Each test builds BookingActivity under Robolectric with the signed-in state stored first, and
 * picks the About entry through the menu view model instead of the views. It then builds
 * AboutActivity from the Intent the booking screen tried to start, and reads the view model's
 * LiveData. The await helper runs queued main-looper work between checks, so asynchronous loads
 * settle before each assertion.
 */
package app.profile

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.about.presentation.AboutActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn
import testsupport.nextStartedScreen

/**
 * About, opened from the booking screen's side menu: it shows the app's version and hands the
 * privacy policy page (published by the backend stand-in) to the browser.
 */
@RunWith(AndroidJUnit4::class)
class AboutTest {

    /**
     * JUnit creates a new test-class instance for each test method, so every test gets its own
     * standIn.
     */
    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        // Removes the FirebaseApp instances created while the activities were set up, so the next
        // test in this process starts without them.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun aboutShowsTheVersionAndOpensThePrivacyPolicy() {
        // Runs before the activity is built, so what it stores is in place when setup() creates
        // and resumes the booking screen.
        standIn.storeInApp(application)
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = booking.menuViewModel
        val about = application.getString(R.string.menu_screen_button_about)
        // The menu items arrive asynchronously; matching ignores case, so the row is found even if
        // its text differs from the resource only in capitals.
        await { menu.menuItemsLiveData.value?.any { it.text.equals(about, ignoreCase = true) } == true }
        menu.menuItemsLiveData.value!!.first { it.text.equals(about, ignoreCase = true) }.onClick!!()
        // Robolectric records the Intent instead of starting the activity, so the test builds
        // AboutActivity itself with that same Intent.
        val intent: Intent = booking.nextStartedScreen()!!
        assertEquals(AboutActivity::class.java.name, intent.component!!.className)

        val screen = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        val vm = screen.viewModel
        // Before the subtitle is loaded, value!! throws; await's runCatching turns that into false
        // and keeps polling.
        await { vm.subtitle.value!!.isNotEmpty() }
        assertEquals("1.0 (1)", vm.subtitle.value)

        vm.privacyPolicyItem.value!!.onClick()
        var opened: Intent? = null
        // The also block keeps the Intent in opened while the lambda returns true, so the value
        // that ended the wait is the one checked below.
        await { screen.nextStartedScreen()?.also { opened = it } != null }
        assertEquals(Intent.ACTION_VIEW, opened!!.action)
        // readText makes a real HTTP GET from the test thread, so the test fails if the link does
        // not lead to a page that serves the text.
        val page = URL(opened!!.dataString).readText()
        assertTrue(page, "Privacy policy" in page)
    }

    private fun await(condition: () -> Boolean) {
        // It makes at most 1500 attempts with 10 ms sleeps, so a condition gets about 15 s of
        // sleep plus the looper's idle time before the test fails.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(condition).getOrDefault(false)) return
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }
}
