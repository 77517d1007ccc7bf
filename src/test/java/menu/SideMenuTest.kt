package menu

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belronex.booking.presentation.BookingActivity
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.Duration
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
 * The side menu on the booking screen, as the component builds it against the backend stand-in:
 * it opens and lists its entries under the signed-in user's name (v1/me); the tips and promo-code
 * rows follow the app's configuration.
 */
@RunWith(AndroidJUnit4::class)
class SideMenuTest {

    private val standIn = SignedInStandIn()
    private val application = ApplicationProvider.getApplicationContext<Application>()

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theSideMenuOpensAndListsItsEntries() {
        standIn.storeInApp(application)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = activity.menuViewModel
        settle { menu.menuItemsLiveData.value?.size == 8 && menu.toolbarLiveData.value?.title != null }
        assertEquals(false, menu.closeMenuLiveData.value ?: false)
        assertTrue(standIn.backend.requests().toString(), "GET /v1/me passenger@example.com" in standIn.backend.requests())

        // Under Robolectric the BottomDrawer's sheet keeps its closed offset (its animation is not
        // seen to run), so the open state is read from the stream the drawer follows.
        menu.goToMenu()
        val shown = menu.menuItemsLiveData.value!!.filter { it.isVisible }.map { it.text }
        settle { menu.closeMenuLiveData.value == true && (shown + "Pat Passenger").all { it in texts(activity) } }
        val visible = menu.menuItemsLiveData.value!!.associate { it.text to it.isVisible }
        val resources = application.resources
        assertEquals(!resources.getBoolean(R.bool.cash_enabled), visible.getValue(application.getString(R.string.menu_screen_button_tip)))
        assertEquals(resources.getBoolean(R.bool.promo_code_enabled), visible.getValue(application.getString(R.string.menu_screen_button_promo_codes)))
        assertTrue(application.getString(R.string.menu_screen_button_history) in shown)
    }

    @Test
    fun theFaqEntryWithoutAScreenIsLoggedAndTheMenuStays() {
        standIn.storeInApp(application)
        val activity = Robolectric.buildActivity(BookingActivity::class.java).setup().get()
        val menu = activity.menuViewModel
        val faq = application.getString(R.string.faq_menu_entry)
        settle { menu.menuItemsLiveData.value?.any { it.text == faq } == true }
        menu.menuItemsLiveData.value!!.first { it.text == faq }.onClick!!()
        assertEquals(null, activity.nextStartedScreen())
        assertEquals(false, activity.isFinishing)
    }

    /** The texts the Compose content of the activity shows. */
    private fun texts(activity: BookingActivity): List<String> {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        return texts(find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
    }

    /** Runs the main looper (and the IO work it waits for) until done holds, at most 10 s. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(100)
        }
        assertTrue("condition not reached", done())
    }
}
