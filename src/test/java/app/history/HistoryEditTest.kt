/*
 * Holds the steps shared by the pre-booking edit tests. Each test gets a fresh standIn whose
 * session is stored in the app before it runs. Every activity built is recorded so that tearDown
 * can destroy it before standIn is stopped and Firebase's instances are cleared. Navigation runs
 * from the booking screen's side menu to HistoryActivity, then to the upcoming tab, the details
 * and the edit screen. Each step is waited on with await, which idles the main looper and polls a
 * lambda until it yields non-null. book and call place an already confirmed pre-booking over HTTP,
 * so the screens find it when they load.
 */
package app.history

import android.app.Application
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.history.prebooking.HistoryPrebookingDetailsViewModel
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.OffsetDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.tap
import testsupport.nextStartedScreen

/**
 * The steps the tests of an upcoming pre-booking's edit screen share: a pre-booking placed on the
 * stand-in, history from the side menu, the pre-booking's details, then its edit screen.
 */
abstract class HistoryEditTest {

    protected val application = ApplicationProvider.getApplicationContext<Application>()
    protected val standIn = SignedInStandIn()
    /**
     * Each activity controller built by openHistory, kept so tearDown can take every one through
     * pause, stop and destroy.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = standIn.storeInApp(application)

    @After
    fun tearDown() {
        // Activities go first, then standIn, then Firebase's instances, so no test starts with
        // another's left over.
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    /** History's upcoming tab, the pre-booking's details, then its edit screen. */
    protected fun openEdit(): HistoryActivity {
        val history = openHistory()
        val details = openDetails(history)
        // The edit button shows at once; the pre-booking it edits is stored once its details have loaded.
        await { details.stateLiveData.value }
        await { details.editButton.value }.onClick()
        // Returns only after the edit fragment is resumed, so callers already stand on the edit
        // screen.
        edit(history)
        return history
    }

    protected fun edit(history: HistoryActivity) =
        await { (screen(history) as? HistoryEditPrebookingFragment)?.takeIf { it.isResumed }?.viewModel }

    /** History's upcoming tab, then the one pre-booking's details. */
    protected fun openDetails(history: HistoryActivity = openHistory()): HistoryPrebookingDetailsViewModel {
        // The list counts as loaded only once all three tabs exist; index 0 is the upcoming tab.
        val tabs = await { (screen(history) as? HistoryListFragment)?.takeIf { it.isResumed }?.viewModel?.tabsState?.value?.takeIf { it.size == 3 } }
        // singleOrNull keeps the wait polling while the tab holds zero or several items, so
        // exactly one upcoming booking is required.
        await { tabs[0].viewModel.bookingItems.value?.singleOrNull() }.onItemClick(0)
        return await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
    }

    private fun openHistory(): HistoryActivity {
        // setup() takes the activity through create, start and resume.
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val entry = await {
            booking.menuViewModel.menuItemsLiveData.value?.firstOrNull { it.text.contains(application.getString(R.string.menu_screen_button_history), true) }
        }
        entry.onClick!!.invoke()
        // The menu entry starts HistoryActivity rather than showing it, so its intent is read
        // back, its target checked, and the activity built from it.
        val intent = booking.nextStartedScreen()!!
        assertEquals(HistoryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** A tap on the edit screen's row that shows [text]. */
    protected fun tapRow(history: HistoryActivity, text: String) =
        await { ((screen(history) as? HistoryEditPrebookingFragment)?.takeIf { it.isResumed }?.view as? ComposeView)?.tap(text) }

    /**
     * The shown screen is the nav host's primary navigation fragment; it is null while neither
     * exists.
     */
    protected fun screen(activity: HistoryActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Tries up to 2000 rounds. Each round runs queued main-looper work, then evaluates value; an
     * exception counts as not ready, just like null. The 10 ms sleep makes the timeout at least
     * about 20 s before the AssertionError.
     */
    protected fun <T : Any> await(value: () -> T?): T {
        repeat(2000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /** A pre-booking five hours ahead ([more] fields appended to its request), requested and confirmed on the stand-in. */
    protected fun book(more: String = ""): String {
        // more is pasted just before the closing brace, so it must start with a comma, as in
        // FlightDetailsTest's bookingProperties. Nanos are dropped from the five-hours-ahead time.
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","scheduledTime":"${OffsetDateTime.now().plusHours(5).withNano(0)}","payment":{"type":"cash"}$more}"""
        // The request answers with the bookingId, and a second call confirms that id.
        val id = jacksonObjectMapper().readTree(call("v2/bookings/request", body))["bookingId"].asText()
        call("v1/bookings/$id/confirm", "{}")
        return id
    }

    /**
     * POSTs json to standIn's API base URL with path appended, so path has no leading slash. A
     * non-2xx reply fails with path, code and body. Otherwise the body text is returned, and `use`
     * closes the response.
     */
    protected fun call(path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }
}
