/*
 * Drives UpcomingBookingsViewModel against a signed-in backend session. Prebookings are created
 * over HTTP first, then the tab is refreshed or asked for more, and the main looper is pumped
 * until its LiveData reaches the expected shape. The repository is built from network data sources
 * on standIn.client plus an in-memory booking store, so the lists the tab shows come from what
 * prebook posted. The opened list records bookings passed to the tab's open callback, and the two
 * error callbacks end the test if a cancelled or active booking is routed instead.
 */
package app.history

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.analytics.usecase.TrackAnalyticsEventUseCase
import app.booking.list.FutureBookingsSource
import app.booking.local.BookingApi as RideApi
import app.booking.local.ElnoViaNetworkDataSource
import app.booking.network.BookingApi
import app.booking.network.BookingManagementNetworkDataSource
import app.booking.network.StandardCreateBookingNetworkDataSource
import app.booking.network.UpdateBookingNetworkDataSource
import app.booking.repository.BookingRepositoryImpl
import app.booking.request.DomainBooking
import app.booking2.InMemoryBookingRepository
import app.format.DateFormatter
import app.format.DecimalAmountFormatter
import app.history.upcoming.UpcomingBookingsViewModel
import app.history4.HistoryApi
import app.history4.HistoryNetworkDataSource
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.firebase.FirebaseApp
import com.vip.taxi.R
import fo.DescriptionFormatter
import java.time.OffsetDateTime
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import testsupport.SignedInStandIn
import util.RestEngineModule

/** The upcoming tab: its first page, the next page on a further fetch, its empty state, a refresh, and a tap on a prebooking. */
@RunWith(AndroidJUnit4::class)
class UpcomingTabTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own session, which tearDown
     * stops.
     */
    private val standIn = SignedInStandIn("upcoming@example.com")
    private val api = RestEngineModule().provideResource(BookingApi::class.java, standIn.client)
    /**
     * Every remote piece is built on standIn.client, the same client builder that call uses to
     * post the prebookings.
     */
    private val repository = BookingRepositoryImpl(StandardCreateBookingNetworkDataSource(api),
        UpdateBookingNetworkDataSource(api), BookingManagementNetworkDataSource(api),
        ElnoViaNetworkDataSource(RestEngineModule().provideResource(RideApi::class.java, standIn.client)),
        InMemoryBookingRepository(),
        HistoryNetworkDataSource(RestEngineModule().provideResource(HistoryApi::class.java, standIn.client)))
    /**
     * Filled only by the open-booking callback passed to the tab, so its size shows how many times
     * a booking was opened.
     */
    private val opened = mutableListOf<DomainBooking>()
    /**
     * The lambdas are positional: only the second one is expected to run here, and the other two
     * throw so that a wrong route fails the test.
     */
    private val tab = UpcomingBookingsViewModel(ApplicationProvider.getApplicationContext<Application>(),
        FutureBookingsSource(repository), DateFormatter("d MMM HH:mm"), DateFormatter("HH:mm"), DecimalAmountFormatter(),
        DescriptionFormatter(), { error("no cancelled booking here") }, { opened += it }, { error("no active booking here") },
        object : TrackAnalyticsEventUseCase {
            override suspend fun track(event: app.analytics.AnalyticsEvent) = Unit
        })

    @After
    fun tearDown() {
        standIn.stop()
        // Clears the FirebaseApp instances made during the test so that later tests start without
        // them.
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun prebookingsShowPageByPageAndOpenOnTap() {
        // Creates bookings at 1 to 11 hours ahead. The first load stops at 10 items, so one
        // booking is left for the next page.
        repeat(11) { prebook(hoursAhead = it + 1L) }
        tab.refresh()
        settle { tab.bookingItems.value?.size == 10 }
        // In these tests the first tab selector being true goes with a shown list, and the fourth
        // goes with the empty state.
        assertEquals(true, tab.getFirstTabSelected().value)
        val first = tab.bookingItems.value!!.first()
        assertEquals("Atomium", first.destination)
        assertEquals("Grand-Place 1", first.pickupAddress)

        // Scrolling to the end fetches the next page, appended to the first.
        tab.fetchHistory()
        // The next page's single booking is appended, so the count goes from 10 to 11 rather than
        // being replaced.
        settle { tab.bookingItems.value?.size == 11 }

        first.onItemClick(0)
        // The tap reaches the callback asynchronously, so the test waits for it before asserting.
        settle { opened.isNotEmpty() }
        assertEquals(first.bookingId, opened.single().bookingId)
    }

    @Test
    fun noPrebookingsShowTheEmptyState() {
        tab.refresh()
        // With no prebookings, the tab switches to its fourth state and publishes the empty-state
        // text.
        settle { tab.getFourthTabSelected().value == true }
        assertEquals(ApplicationProvider.getApplicationContext<Application>().getString(R.string.history_screen_text_upcomingEmpty),
            tab.emptyState.value!!.text)
        // This accepts null as well as an empty list, because the items LiveData may never be set
        // on this path.
        assertTrue(tab.bookingItems.value.isNullOrEmpty())
    }

    @Test
    fun aRefreshAfterTheFirstLoadShowsAPrebookingMadeSince() {
        // The first load sees nothing, so the later refresh must query again rather than reuse the
        // empty result.
        tab.refresh()
        settle { tab.getFourthTabSelected().value == true }
        prebook(hoursAhead = 2)
        tab.refresh()
        settle { tab.bookingItems.value?.size == 1 }
        assertEquals(true, tab.getFirstTabSelected().value)
    }

    /**
     * Polls every 50 ms for up to 30 seconds, which is about 600 rounds. It throws "not settled"
     * once the deadline passes with done still false.
     */
    private fun settle(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            // Idling first runs the LiveData updates posted to the main looper, so done sees the
            // latest values.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < until) { "not settled" }
            Thread.sleep(50)
        }
    }

    private fun prebook(hoursAhead: Long) {
        // Dropping the nanoseconds gives the ISO string whole-second precision.
        val at = OffsetDateTime.now().plusHours(hoursAhead).withNano(0).toString()
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","scheduledTime":"$at","payment":{"type":"cash"}}"""
        // Booking takes two steps: the request returns a bookingId, and that id is then confirmed.
        val id = jacksonObjectMapper().readTree(call("v2/bookings/request", body))["bookingId"].asText()
        call("v1/bookings/$id/confirm", "{}")
    }

    /**
     * Posts the JSON to the backend's base URL plus path with a freshly built client. Any non-2xx
     * status throws with the path, the code and the body.
     */
    private fun call(path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .post(json.toRequestBody("application/json".toMediaType())).build()
        // use closes the response after the body has been read once.
        standIn.client.build().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }
}
