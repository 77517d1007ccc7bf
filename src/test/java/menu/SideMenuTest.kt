package menu

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.AnalyticsEvent
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.delivery3.UseCase
import app.di.ViewModelFactory
import app.navigation3.Flow
import app.navigation3.FlowNavigator
import app.navigation3.UrlLauncher
import app.payment.TabViewModel
import app.profile.ProfileResponse
import app.profile.usecase.FetchProfileUseCase
import app.result2.Result
import app.result2.Status
import com.belronex.passengerapp.presentation.menu.MenuBaseActivity
import com.vip.taxi.R
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.store.PaymentStore
import support.nav.MenuNavigatorImpl

/**
 * The side menu of MenuBaseActivity: it opens from the menu view model, lists the entries and opens
 * an entry's screen by class name. The app's Application and component are not built in this clone
 * yet, so the host activity is injected here the way BookingActivity's injection does it.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class SideMenuTest {

    class HostActivity : MenuBaseActivity<TabViewModel>(TabViewModel::class.java) {
        val flows = ArrayList<Flow>()

        override fun injectActivity() {
            viewModelFactory = ViewModelFactory { TabViewModel(application) }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val navigator = MenuNavigatorImpl(
                this,
                object : FlowNavigator {
                    override fun navigate(flow: Flow, bundle: Bundle?) { flows.add(flow) }
                },
                object : UrlLauncher {
                    override fun openUrl(url: String): Status = Status.Loading
                },
            )
            menuViewModel = ViewModelProvider(viewModelStore, ViewModelFactory {
                MenuViewModel(
                    application,
                    navigator,
                    object : FetchProfileUseCase {
                        override suspend fun execute(force: Boolean): Result<ProfileResponse> =
                            Result.SuccessResult(ProfileResponse(ProfileResponse.Profile("Ada", "Lovelace")))
                    },
                    object : TrackAnalyticsEventUseCase {
                        override suspend fun track(event: AnalyticsEvent) = Unit
                    },
                    object : UseCase<Boolean> {
                        override suspend fun execute(): Boolean = false
                    },
                    object : PaymentStore<Boolean> {
                        override suspend fun load(): Result<Boolean> = Result.SuccessResult(true)
                    },
                )
            })[MenuViewModel::class.java]
            setContentView(View(this))
        }
    }

    @Test
    fun theSideMenuOpensListsItsEntriesAndOpensHistory() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val entries = listOf(
            R.string.menu_screen_button_history, R.string.menu_screen_button_paymentMethods,
            R.string.menu_screen_button_tip, R.string.menu_screen_button_promo_codes,
            R.string.menu_screen_button_favourites, R.string.menu_screen_button_call,
            R.string.faq_menu_entry, R.string.menu_screen_button_about,
        ).map { activity.getString(it) }
        settle { activity.menuViewModel.menuItemsLiveData.value?.size == entries.size }
        fun root() = semanticsRoot(activity)
        fun listed() = texts(root()).map { it.first }
        assertEquals(false, activity.menuViewModel.closeMenuLiveData.value ?: false)

        // Under Robolectric the BottomDrawer's sheet keeps its closed offset (its animation is not
        // seen to run), so the open state is read from the stream the drawer follows.
        activity.menuViewModel.goToMenu()
        settle { activity.menuViewModel.closeMenuLiveData.value == true && entries.all { it in listed() } }
        assertTrue("the profile row: ${listed()}", "Ada Lovelace" in listed())

        texts(root()).first { it.first == entries[0] }.second.config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.flows.isNotEmpty() }
        assertEquals("com.belronex.passengerapp.presentation.history.presentation.HistoryActivity", activity.flows.single().className)
        settle { activity.menuViewModel.closeMenuLiveData.value == false }
    }

    private fun semanticsRoot(activity: HostActivity): SemanticsNode {
        fun find(view: View): ViewRootForTest? = view as? ViewRootForTest
            ?: (view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    /** Every text node under node, with the clickable node that holds it. */
    private fun texts(node: SemanticsNode, clickable: SemanticsNode? = null): List<Pair<String, SemanticsNode>> {
        val holder = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        val own = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text to (holder ?: node) }
        return own + node.children.flatMap { texts(it, holder) }
    }

    /** Runs the main looper (and the IO work it waits for) until done holds, at most 10 s. */
    private fun settle(state: () -> String = { "" }, done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(done).getOrDefault(false)) return
            Thread.sleep(20)
        }
        assertTrue("condition not reached ${state()}", done())
    }
}
