/*
 * Runs the history UI end to end in Robolectric. Each test places rides on standIn's backend over
 * HTTP, opens BookingActivity, taps the history entry in its side menu and builds HistoryActivity
 * from the intent that entry starts. View models are reached through the nav host's fragments and
 * awaited until their LiveData settles. Checks cover both what the screens show and which requests
 * the backend recorded. A ride now advances at the backend's step interval: a 1 ms step plus a
 * short sleep leaves it ended, while a one-hour step keeps it under way. Every activity built is
 * destroyed after the test, before standIn is stopped.
 */
package app.history

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.prebooking.EditPrebookingViewModel
import app.history.upcoming.HistoryListPageViewModel
import app.history3.HistoryViewModel
import app.ui.status.NextPageFetcher
import com.belronex.booking.presentation.BookingActivity
import com.belronex.booking.presentation.elnovia.presentation.pending.PendingElnoViaFragment
import com.belronex.passengerapp.presentation.history.presentation.HistoryActivity
import com.belronex.passengerapp.presentation.history.presentation.details.HistoryDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingDateFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryEditPrebookingFragment
import com.belronex.passengerapp.presentation.history.presentation.historyconfirmation.HistoryPrebookingDetailsFragment
import com.belronex.passengerapp.presentation.history.presentation.components.FeesTooltipBottomSheetFragment
import com.belronex.passengerapp.presentation.history.presentation.list.HistoryListFragment
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.belronex.booking.presentation.confirmation.cancellationreason.PrebookingConfirmationCancellationReasonListBottomSheetFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prebook.choose
import org.robolectric.android.controller.ActivityController
import testsupport.SignedInStandIn
import testsupport.get
import testsupport.nextStartedScreen
import com.belronex.core.domain.model.DomainNavigationParams

/**
 * The ride history, opened from the booking screen's side menu (HistoryActivity, injected by the
 * app's component) against the backend stand-in: the upcoming, active and past tabs, the next page
 * when the list reaches its end, and a tab's empty state; a past ride's receipt; an upcoming
 * pre-booking's details, and from its edit screen the booking cancelled or its date changed.
 */
@RunWith(AndroidJUnit4::class)
class HistoryScreenTest {

    private val application = ApplicationProvider.getApplicationContext<Application>()
    private val standIn = SignedInStandIn()
    /**
     * Every activity controller built here, kept so tearDown can pause, stop and destroy each one.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @Before
    fun setUp() = standIn.storeInApp(application)

    @After
    fun tearDown() {
        // Activities first, then standIn, then Firebase's instances, so the next test starts
        // without them.
        screens.forEach { it.pause().stop().destroy() }
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun theTabsShowTheRidesPageByPageAndAnEmptyTabItsEmptyState() {
        // it runs 0 to 10, so eleven prebookings lie one to eleven hours ahead, one more than the
        // first page of ten holds.
        repeat(11) { book(hoursAhead = it + 1L) }
        // A ride now, taken through to its end by the stand-in.
        standIn.backend.setBookingStepMillis(1)
        // A null hoursAhead leaves out scheduledTime, so this is a ride now.
        book(hoursAhead = null)
        // With 1 ms steps, 200 ms lets the ride finish before history loads, so it lands in the
        // past tab and the active tab stays empty.
        Thread.sleep(200)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        // Tab order is upcoming, active, past, and the indexes 0, 1 and 2 used below follow it.
        assertEquals(listOf(string(R.string.history_tabUpcomingRides), string(R.string.history_tabActiveRides),
            string(R.string.history_tabYourRides)), tabs.map { it.title })
        val upcoming = tabs[0].viewModel
        // Only the first page, ten items, is shown at first.
        await { upcoming.bookingItems.value?.takeIf { it.size == 10 } }
        assertEquals("Atomium", upcoming.bookingItems.value!!.first().destination)

        // The list reaches its end: the next page comes.
        NextPageFetcher(upcoming).invoke(true)
        // An eleventh item only arrives through the fetcher's call, which shows a second page was
        // requested.
        await { upcoming.bookingItems.value?.takeIf { it.size == 11 } }

        // No ride is under way: the active tab shows its empty state.
        val active = tabs[1].viewModel
        // The empty text is read only once getFourthTabSelected turns true for that tab.
        await { active.getFourthTabSelected().value?.takeIf { it } }
        assertEquals(string(R.string.history_screen_text_activeEmpty), active.emptyState.value!!.text)

        // The past tab is loaded when shown: the ride that has ended.
        history.tabs().onPageRendered(2)
        // The wait ends on the first non-empty list, and it must then hold just the one ended
        // ride.
        val past = await { tabs[2].viewModel.bookingItems.value?.takeIf { it.isNotEmpty() } }
        assertEquals(1, past.size)
        assertEquals("Grand-Place 1", past.single().pickupAddress)
        // The past tab's data is checked to have come from GET /v2/history/me.
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v2/history/me") })
    }

    @Test
    fun aPastRideOpensItsReceiptWithRouteFareAndPayment() {
        // The same setup as above: one ride now, ended within the 200 ms sleep.
        standIn.backend.setBookingStepMillis(1)
        book(hoursAhead = null)
        Thread.sleep(200)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        // Rendering page 2 is what makes the past tab load.
        history.tabs().onPageRendered(2)
        val ride = await { tabs[2].viewModel.bookingItems.value?.singleOrNull() }
        // Tapping the one past ride opens HistoryDetailsFragment as the shown screen.
        ride.onItemClick(0)

        val receipt = await { (screen(history) as? HistoryDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
        val route = await { receipt.routeState.value }
        assertEquals("Grand-Place 1", route.pickupAddress)
        assertEquals("Atomium", route.destinationAddress)
        val fare = await { receipt.fareLinesState.value?.takeIf { it.isNotEmpty() } }
        assertEquals(string(R.string.receipt_fare_amount_title), fare.first().title)
        val total = await { receipt.totalState.value }
        // The total is only required to hold a digit and a non-empty type, not a fixed amount.
        assertTrue(total.value, total.value.any(Char::isDigit))
        assertTrue(total.type.toString(), !total.type.isNullOrEmpty())
        assertEquals(true, receipt.getFirstTabSelected().value)

        // The fees row opens the sheet that explains the booking fee.
        await { receipt.feesHintState.value }.onClick()
        // The fees sheet sits among the nav host's children, not as its primary fragment, so it is
        // found by type.
        val tooltip = await {
            history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)?.childFragmentManager
                ?.fragments?.filterIsInstance<FeesTooltipBottomSheetFragment>()?.singleOrNull()?.viewModel
        }
        val body = await { tooltip.body.value?.text?.takeIf { it.isNotEmpty() } }
        // The body's text must open with the booking-fees title string.
        assertTrue(body, body.startsWith(string(R.string.how_fees_work_bottom_sheet_detail_booking_fees_title)))
        assertEquals(string(R.string.how_fees_work_box_header), tooltip.title.value)
    }

    /** A ride under way, tapped in the active tab: ride tracking opens for it (the booking screen with its params). */
    @Test
    fun aRideUnderWayOpensItsRideTracking() {
        // A one-hour step keeps the ride now from advancing during the test, so it stays in the
        // active tab.
        standIn.backend.setBookingStepMillis(3_600_000)
        val id = book(hoursAhead = null)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        // The active tab, index 1, must hold exactly that ride.
        await { tabs[1].viewModel.bookingItems.value?.singleOrNull() }.onItemClick(0)
        // Tapping an active ride starts BookingActivity instead of a fragment inside history.
        val intent = await { history.nextStartedScreen() }
        assertEquals(BookingActivity::class.java.name, intent.component?.className)
        // The cast fails the test if the params are another kind than ElnoViaParams.
        val params = intent.extras!!.getParcelable<DomainNavigationParams>("EXTRA_NAVIGATION_PARAMS")
        assertEquals(id, (params as DomainNavigationParams.ElnoViaParams).bookingId)

        // The booking screen opened so hands the ride on to its flow: ride tracking.
        testsupport.pauseFrames()
        // BookingActivity is built from that same intent; its nav host must end on
        // PendingElnoViaFragment, waited on with testsupport's await.
        val ride = Robolectric.buildActivity(BookingActivity::class.java, intent).setup().also { screens += it }.get()
        val navHost = ride.supportFragmentManager.findFragmentById(com.vip.taxi.booking.R.id.activity_booking_nav_host)!!
        testsupport.await { navHost.childFragmentManager.fragments.lastOrNull() as? PendingElnoViaFragment }
    }

    @Test
    fun anUpcomingPrebookingOpensItsDetails() {
        // Five hours ahead, so it shows in the upcoming tab.
        book(hoursAhead = 5)

        val history = openHistory()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        val prebooking = await { tabs[0].viewModel.bookingItems.value?.singleOrNull() }
        prebooking.onItemClick(0)

        val details = await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
        val summary = await { details.stateLiveData.value }
        assertEquals("Grand-Place 1", summary.route!!.pickup)
        assertEquals("Atomium", summary.route!!.destination)
        // The fare title only has to contain a digit.
        assertTrue(summary.toString(), summary.fare!!.title.any(Char::isDigit))
        assertEquals(true, await { details.getFirstTabSelected().value?.takeIf { it } })
        assertEquals(string(R.string.prebook_edit_cta), await { details.editButton.value }.title)
        // The details were loaded with GET /v1/bookings/.
        assertTrue(standIn.backend.requests().any { it.startsWith("GET /v1/bookings/") })
    }

    @Test
    fun anUpcomingPrebookingIsCancelledFromItsEditScreen() {
        book(hoursAhead = 5)
        val history = openHistory()
        val edit = editPrebooking(history)

        // Cancel asks to confirm; yes cancels the booking on the backend, then back to the tabs.
        await { edit.saveState.value?.takeIf { it.title == string(R.string.elnoVia_screen_button_cancel) } }.onClick()
        // The confirmation is the last AlertDialog still showing.
        val dialog = await { ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing } }
        // Nothing has been cancelled before yes is pressed.
        assertTrue(standIn.backend.requests().none { it.contains("/cancel") })
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The regex matches the cancel POST for any booking id.
        await { standIn.backend.requests().firstOrNull { it.matches(Regex("POST /v1/bookings/[^/]+/cancel.*")) } }
        // Its reason is asked (HistoryCancelReasonsTest); closing the list goes on to the tabs.
        await {
            // requestDismiss closes the reason list without giving a reason.
            history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)?.childFragmentManager?.fragments
                ?.filterIsInstance<PrebookingConfirmationCancellationReasonListBottomSheetFragment>()?.singleOrNull()?.viewModel
        }.requestDismiss()
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        // With its only booking gone, the upcoming tab reloads and shows its empty text.
        await { tabs[0].viewModel.getFourthTabSelected().value?.takeIf { it } }
        assertEquals(string(R.string.history_screen_text_upcomingEmpty), tabs[0].viewModel.emptyState.value!!.text)
    }

    @Test
    fun anUpcomingPrebookingGetsANewTimeFromItsEditScreen() {
        val id = book(hoursAhead = 5)
        val history = openHistory()
        val edit = editPrebooking(history)
        // Save stays disabled until something on the booking is changed.
        assertEquals(false, await { edit.saveButtonState.value }.isEnabled)

        // The date row opens the book-later picker; tomorrow at noon is taken and shown.
        await { edit.passengerState.value?.onClick }.invoke()
        // The date picker sits among the nav host's children, so it is found by type.
        val picker = await {
            history.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)?.childFragmentManager
                ?.fragments?.filterIsInstance<HistoryEditPrebookingDateFragment>()?.singleOrNull()?.viewModel
        }
        // Waits until the picker shows its first time before choosing one.
        await { picker.timeText.value?.takeIf { it.isNotEmpty() } }
        // Tomorrow at 12:00 in the default zone, with seconds and nanos cleared, so that it equals
        // the time parsed back from the backend.
        val tomorrow = ZonedDateTime.now().plusDays(1).withHour(12).withMinute(0).withSecond(0).withNano(0)
        choose(picker, tomorrow)
        picker.onSelectDateTimeConfirm()
        // The edit row shows the date in pattern EEE d MMM yyyy HH:mm, formatted in the default
        // locale.
        val shown = DateTimeFormatter.ofPattern("EEE d MMM yyyy HH:mm").format(tomorrow)
        await { edit.passengerState.value?.value?.takeIf { it == shown } }

        // Save sends the change and confirms it: the details show again, the stand-in has the new time.
        await { edit.saveButtonState.value?.takeIf { it.isEnabled } }.onClick()
        await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed } }
        val saved = standIn.get("/v1/bookings/$id")
        // The times are compared as instants, so a different offset in the stored pickupTime does
        // not matter.
        assertEquals(tomorrow.toInstant(), ZonedDateTime.parse(saved["pickupTime"].asText()).toInstant())
        // The change went out as a PUT to the booking's request path.
        assertTrue(standIn.backend.requests().any { it.startsWith("PUT /v1/bookings/$id/request") })
    }

    /** History, the upcoming pre-booking, its details' edit button: the edit screen's view model. */
    private fun editPrebooking(history: HistoryActivity): EditPrebookingViewModel {
        val tabs = await { history.tabs().tabsState.value?.takeIf { it.size == 3 } }
        await { tabs[0].viewModel.bookingItems.value?.singleOrNull() }.onItemClick(0)
        val details = await { (screen(history) as? HistoryPrebookingDetailsFragment)?.takeIf { it.isResumed }?.viewModel }
        await { details.stateLiveData.value }
        await { details.editButton.value }.onClick()
        val edit = await { (screen(history) as? HistoryEditPrebookingFragment)?.takeIf { it.isResumed }?.viewModel }
        // Both addresses must be present, pickup then destination, before their values are
        // compared.
        val addresses = await { edit.addressState.value?.takeIf { it.size == 2 } }
        assertEquals(listOf("Grand-Place 1", "Atomium"), addresses.map { it.inputFieldModel.value })
        return edit
    }

    /**
     * Same as HistoryEditTest.openHistory: the menu's intent is read back and HistoryActivity
     * built from it.
     */
    private fun openHistory(): HistoryActivity {
        val booking = Robolectric.buildActivity(BookingActivity::class.java).setup().also { screens += it }.get()
        val entry = await {
            booking.menuViewModel.menuItemsLiveData.value?.firstOrNull { it.text.contains(string(R.string.menu_screen_button_history), true) }
        }
        entry.onClick!!.invoke()
        val intent = booking.nextStartedScreen()!!
        assertEquals(HistoryActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(HistoryActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * Looks the list fragment up again on every call and waits until it is resumed.
     */
    private fun HistoryActivity.tabs(): HistoryViewModel =
        await { (screen(this) as? HistoryListFragment)?.takeIf { it.isResumed }?.viewModel }

    private fun screen(activity: HistoryActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.activity_history_nav_host)
            ?.childFragmentManager?.primaryNavigationFragment

    /**
     * Resolves against the app's resources, so the strings match what the screens show.
     */
    private fun string(id: Int) = application.getString(id)

    /**
     * Up to 1000 rounds of idling the main looper and evaluating value, where an exception counts
     * as null. With 10 ms sleeps, that is at least about 10 s before the AssertionError.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            runCatching(value).getOrNull()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("Timed out")
    }

    /** Requests and confirms a ride on the stand-in, as the booking flow does: a prebooking, or a ride now. */
    private fun book(hoursAhead: Long?): String {
        // The field carries its own leading comma and lands between offerKey and payment; an empty
        // string omits it.
        val at = hoursAhead?.let { ",\"scheduledTime\":\"${OffsetDateTime.now().plusHours(it).withNano(0)}\"" } ?: ""
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard"$at,"payment":{"type":"cash"}}"""
        // The request answers with the bookingId, and a second call confirms that id.
        val id = jacksonObjectMapper().readTree(call("v2/bookings/request", body))["bookingId"].asText()
        call("v1/bookings/$id/confirm", "{}")
        return id
    }

    /**
     * POSTs to standIn's base URL with path appended. A non-2xx reply fails with path, code and
     * body; otherwise the body text is returned.
     */
    private fun call(path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }
}
