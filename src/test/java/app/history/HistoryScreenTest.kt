package app.history

import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.history.upcoming.HistoryListPageViewModel
import app.history3.HistoryViewModel
import app.ui.status.NextPageFetcher
import com.belronex.booking.presentation.BookingActivity
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.details.HistoryDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn

/**
 * The ride history, opened from the booking screen's side menu (HistoryActivity, injected by the
 * app's component) against the backend stand-in: the upcoming, active and past tabs, the next page
 * when the list reaches its end, and a tab's empty state; a past ride's receipt; an upcoming
 * pre-booking's details.
 */
@RunWith(AndroidJUnit4::class)
class HistoryScreenTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = SignedInStandIn()
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = standIn.storeInApp(application)

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theTabsShowTheRidesPageByPageAndAnEmptyTabItsEmptyState() {
        repeat(11) { book(hoursAhead = it + 1L) }
        // A ride now, taken through to its end by the stand-in.
        standIn.backend.setBookingStepMillis(1)
        book(hoursAhead = null)
        Thread.sleep(200)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        assertEquals(listOf(string(R.string.history_tabUpcomingRides), string(R.string.history_tabActiveRides),
            string(R.string.history_tabYourRides)), tabs.map { it.title })
        val upcoming = tabs[0].viewModel
        await { upcoming.bookingItems.value?.takeIf { it.size == 10 } }
        assertEquals("Atomium", upcoming.bookingItems.value!!.first().destination)

        // The list reaches its end: the next page comes.
        NextPageFetcher(upcoming).invoke(true)
        await { upcoming.bookingItems.value?.takeIf { it.size == 11 } }

        // No ride is under way: the active tab shows its empty state.
        val active = tabs[1].viewModel
        await { active.getFourthTabSelected().value?.takeIf { it } }
        assertEquals(string(R.string.history_screen_text_activeEmpty), active.emptyState.value!!.text)

        // The past tab is loaded when shown: the ride that has ended.
        history.tabs().onPageRendered(2)
        val past = await { tabs[2].viewModel.bookingItems.value?.takeIf { it.isNotEmpty() } }
        assertEquals(1, past.size)
        assertEquals("Grand-Place 1", past.single().pickupAddress)
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v2/history/me") })
    }

    @Test
    fun aPastRideOpensItsReceiptWithRouteFareAndPayment() {
        standIn.backend.setBookingStepMillis(1)
        book(hoursAhead = null)
        Thread.sleep(200)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        history.tabs().onPageRendered(2)
        val ride = await { tabs[2].viewModel.bookingItems.value?.singleOrNull() }
        ride.onItemClick(0)

        val receipt = await { (screen(history) as? HistoryDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
        val route = await { receipt.routeState.value }
        assertEquals("Grand-Place 1", route.pickupAddress)
        assertEquals("Atomium", route.destinationAddress)
        val fare = await { receipt.fareLinesState.value?.takeIf { it.isNotEmpty() } }
        assertEquals(string(R.string.receipt_fare_amount_title), fare.first().title)
        val total = await { receipt.totalState.value }
        assertTrue(total.value, total.value.any(Char::isDigit))
        assertTrue(total.type.toString(), !total.type.isNullOrEmpty())
        assertEquals(true, receipt.getFirstTabSelected().value)

        // The fees row opens the sheet that explains the booking fee.
        await { receipt.feesHintState.value }.onClick()
        val tooltip = await {
            history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)?.childFragmentManager
                ?.fragments?.filterIsInstance<FeesTooltipBottomSheetFragment>()?.singleOrNull()?.viewModel
        }
        val body = await { tooltip.body.value?.text?.takeIf { it.isNotEmpty() } }
        assertTrue(body, body.startsWith(string(R.string.how_fees_work_bottom_sheet_detail_booking_fees_title)))
        assertEquals(string(R.string.how_fees_work_box_header), tooltip.title.value)
    }

    @Test
    fun anUpcomingPrebookingOpensItsDetails() {
        book(hoursAhead = 5)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        val prebooking = await { tabs[0].viewModel.bookingItems.value?.singleOrNull() }
        prebooking.onItemClick(0)

        val details = await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
        val summary = await { details.stateLiveData.value }
        assertEquals("Grand-Place 1", summary.route!!.pickup)
        assertEquals("Atomium", summary.route!!.destination)
        assertTrue(summary.toString(), summary.fare!!.title.any(Char::isDigit))
        assertEquals(true, await { details.getFirstTabSelected().value?.takeIf { it } })
        assertEquals(string(R.string.prebook_edit_cta), await { details.editButton.value }.title)
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/bookings/") })
    }

    private fun openHistory(): HistoryActivity {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val entry = await {
            booking.menuViewModel.menuItemsLiveData.value?.firstOrNull { it.text.contains(string(R.string.menu_screen_button_history), true) }
        }
        entry.onClick!!.invoke()
        val intent = shadowOf(booking).nextStartedActivity
        assertEquals(HistoryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().also { screens += it }.get()
    }

    private fun HistoryActivity.tabs(): HistoryViewModel =
        await { (screen(this) as? HistoryListFragment)?.takeIf { it.isResumed }?.viewModel }

    private fun screen(activity: HistoryActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    private fun string(id: Int) = application.getString(id)

    private fun <T : Any> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /** Requests and confirms a ride on the stand-in, as the booking flow does: a prebooking, or a ride now. */
    private fun book(hoursAhead: Long?) {
        val at = hoursAhead?.let { ",\"scheduledTime\":\"${OffsetDateTime.now().plusHours(it).withNano(0)}\"" } ?: ""
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard"$at,"payment":{"type":"cash"}}"""
        val id = jacksonObjectMapper().readTree(call("v2/bookings/request", body))["bookingId"].asText()
        call("v1/bookings/$id/confirm", "{}")
    }

    private fun call(path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }
}
