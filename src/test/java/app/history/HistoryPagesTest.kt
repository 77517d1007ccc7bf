/*
 * Checks the history data layer without any UI. A BookingRepositoryImpl and a
 * FetchHistoryDetailsUseCaseImpl are wired by hand to REST APIs built on standIn's client. The
 * upcoming, active and past sources then fetch pages through that repository. Pre-bookings are
 * placed first by POSTing request, then confirm, to standIn's backend, the same two calls the
 * booking flow makes. Page 0 and page 1 are then asked for. Each test gets its own standIn, which
 * is stopped after it along with Firebase's instances.
 */
package app.history

import androidx.test.ext.junit.runners.AndroidJUnit4
import app.booking.list.CurrentBookingsSource
import app.booking.list.FutureBookingsSource
import app.booking.list.PastBookingsSource
import app.booking.local.BookingApi as RideApi
import app.booking.local.ElnoViaNetworkDataSource
import app.booking.network.BookingApi
import app.booking.network.BookingManagementNetworkDataSource
import app.booking.network.StandardCreateBookingNetworkDataSource
import app.booking.network.UpdateBookingNetworkDataSource
import app.booking.repository.BookingRepositoryImpl
import app.booking2.InMemoryBookingRepository
import app.history4.HistoryApi
import app.history4.HistoryNetworkDataSource
import util.RestEngineModule
import app.bookinghistory.BookingHistoryRepository
import app.bookinghistory.FetchHistoryDetailsUseCaseImpl
import app.result2.Result
import booking2.BookingResult
import com.google.firebase.FirebaseApp
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.time.OffsetDateTime
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import testsupport.SignedInStandIn

/** The history's pages as the tabs fetch them (v2/history/me, the next page known from the link header). */
@RunWith(AndroidJUnit4::class)
class HistoryPagesTest {

    private val standIn = SignedInStandIn("history@example.com")
    /**
     * One BookingApi instance serves the create, update and management data sources alike.
     */
    private val api = RestEngineModule().provideResource(BookingApi::class.java, standIn.client)
    /**
     * All six data sources are built on the same standIn client, so every call goes to the same
     * signed-in user's backend.
     */
    private val repository = BookingRepositoryImpl(StandardCreateBookingNetworkDataSource(api),
        UpdateBookingNetworkDataSource(api), BookingManagementNetworkDataSource(api),
        ElnoViaNetworkDataSource(RestEngineModule().provideResource(RideApi::class.java, standIn.client)),
        InMemoryBookingRepository(),
        HistoryNetworkDataSource(RestEngineModule().provideResource(HistoryApi::class.java, standIn.client)))
    /**
     * The details use case has its own HistoryNetworkDataSource over a separate HistoryApi,
     * independent of the repository's one.
     */
    private val details = FetchHistoryDetailsUseCaseImpl(BookingHistoryRepository(
        HistoryNetworkDataSource(RestEngineModule().provideResource(HistoryApi::class.java, standIn.client))))

    @After
    fun tearDown() {
        standIn.stop()
        FirebaseApp.clearInstancesForTest()
    }

    @Test
    fun upcomingPrebookingsComePageByPage() = runBlocking {
        // it runs 0 to 10, so the bookings are one to eleven hours ahead. That fills page 0 with
        // ten and leaves one for page 1.
        repeat(11) { prebook(hoursAhead = it + 1L) }
        val upcoming = FutureBookingsSource(repository)

        // The cast fails the test with a ClassCastException if the source returns anything but a
        // bookings page.
        val first = upcoming.fetchPage(0) as BookingResult.BookingsResult
        assertEquals(10, first.bookings.size)
        assertEquals(false, first.isLastPage)
        // Every prebooking has the same destination, so checking the first item suffices.
        assertEquals("Atomium", first.bookings.first().destination?.description)
        assertTrue(first.bookings.all { it.pickupDate != null && it.scheduleType == 2 })

        val second = upcoming.fetchPage(1) as BookingResult.BookingsResult
        assertEquals(1, second.bookings.size)
        assertEquals(true, second.isLastPage)
        // The pages don't overlap: all eleven prebookings, each once.
        assertEquals(11, (first.bookings + second.bookings).mapNotNull { it.bookingId }.toSet().size)
    }

    @Test
    fun aUserWithoutRidesHasEmptyTabs() = runBlocking {
        // Each source, asked for page 0 with nothing placed, must give an empty page that is also
        // marked last, so no page 1 would be asked.
        for (tab in listOf(PastBookingsSource(repository), CurrentBookingsSource(repository), FutureBookingsSource(repository))) {
            val page = tab.fetchPage(0) as BookingResult.BookingsResult
            assertTrue(page.bookings.isEmpty())
            assertEquals(true, page.isLastPage)
        }
    }

    @Test
    fun aPrebookingIsNotInThePastTab() = runBlocking {
        // Only a single future booking exists, so an empty past page shows that it was kept out.
        prebook(hoursAhead = 2)
        assertTrue((PastBookingsSource(repository).fetchPage(0) as BookingResult.BookingsResult).bookings.isEmpty())
    }

    @Test
    fun aRidesReceiptHasItsRouteFareAndPayment() = runBlocking {
        val id = prebook(hoursAhead = 3)
        // An ErrorResult here fails the test at the cast.
        val receipt = (details.fetchBookingHistoryDetails(id) as Result.SuccessResult).data
        assertEquals(id, receipt.bookingId)
        assertEquals("Grand-Place 1", receipt.pickup?.description)
        assertEquals("Atomium", receipt.destination?.description)
        // The price is only required to be positive, not a fixed amount.
        assertTrue(receipt.pricing!!.totalPrice!! > 0.0)
        assertTrue(receipt.paymentMethod != null)
    }

    @Test
    fun anUnknownRideHasNoReceipt() = runBlocking {
        // This id was never placed, so the use case returns ErrorResult with its fixed message.
        val result = details.fetchBookingHistoryDetails("bk-unknown")
        assertEquals("Failed to get booking history details", (result as Result.ErrorResult).error?.message)
    }

    /** Requests and confirms a prebooking on the stand-in, as the booking flow does. */
    private fun prebook(hoursAhead: Long): String {
        // withNano(0) drops fractions of a second from the ISO text sent as scheduledTime.
        val at = OffsetDateTime.now().plusHours(hoursAhead).withNano(0).toString()
        val body = """{"origin":{"latitude":50.84675,"longitude":4.35247,"address":"Grand-Place 1"},
            "destination":{"latitude":50.8949,"longitude":4.3415,"address":"Atomium"},
            "offerKey":"city-taxi-standard","scheduledTime":"$at","payment":{"type":"cash"}}"""
        val id = jacksonObjectMapper().readTree(call("POST", "v2/bookings/request", body))["bookingId"].asText()
        call("POST", "v1/bookings/$id/confirm", "{}")
        return id
    }

    /**
     * Same as HistoryEditTest.call with the HTTP method given; every call here uses POST with a
     * JSON body.
     */
    private fun call(method: String, path: String, json: String): String {
        val request = Request.Builder().url(standIn.backend.apiBaseUrl() + path)
            .method(method, json.toRequestBody("application/json".toMediaType())).build()
        standIn.client.build().newCall(request).execute().use {
            check(it.isSuccessful) { "$path: ${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }
}
