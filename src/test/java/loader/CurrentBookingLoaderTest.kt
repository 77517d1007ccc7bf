/*
 * Checks how CurrentBookingLoader chooses its result from an InMemoryBookingRepository and a
 * RemoteBookingRepository. The remote repository is wired over two BookingApi resources on the
 * SignedInStandIn's client. One test walks three states in order on the same store: nothing stored
 * gives Empty, a booking without an id gives Draft, and a booking with an id gives Ongoing after a
 * request to the backend.
 */
package loader

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address4.DomainCoordinates
import app.booking.network.BookingManagementNetworkDataSource
import app.booking.request.DomainBooking
import app.booking2.InMemoryBookingRepository
import booking.RemoteBookingRepository
import bookingapi.BookingNetworkApi
import com.belronex.core.domain.model.address.DomainAddress
import kotlinx.coroutines.runBlocking
import loading.BookingLoadResult
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.SignedInStandIn
import util.RestEngineModule

/** The booking map's current booking: none, the one being put together, or a placed one. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class CurrentBookingLoaderTest {

    private val standIn = SignedInStandIn()
    private val store = InMemoryBookingRepository()
    /**
     * Two different BookingApi interfaces, one from the local package and one from the network
     * package, are built by RestEngineModule on the same client. Every request the loader sends
     * therefore ends up in standIn.backend's request log.
     */
    private val loader = CurrentBookingLoader(store, RemoteBookingRepository(BookingNetworkApi(
        RestEngineModule().provideResource(app.booking.local.BookingApi::class.java, standIn.client),
        BookingManagementNetworkDataSource(
            RestEngineModule().provideResource(app.booking.network.BookingApi::class.java, standIn.client))
    )))

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun noneADraftOrAPlacedBooking() = runBlocking {
        // The empty case must be checked first, before any updateTrip call puts a booking in the
        // store.
        assertEquals(BookingLoadResult.Empty, loader.loadBooking())

        val pickup = DomainAddress(description = "Grand-Place 1", coordinates = DomainCoordinates(50.84675, 4.35247))
        store.updateTrip(DomainBooking(pickup = pickup))
        assertEquals(BookingLoadResult.Draft(DomainBooking(pickup = pickup)), loader.loadBooking())

        // A placed booking is asked of the backend; one it doesn't know stays as stored.
        store.updateTrip(DomainBooking(bookingId = "b-404", pickup = pickup))
        // The backend does not know this id, so the Ongoing result must carry the booking exactly
        // as stored. The comparison relies on DomainBooking's equals.
        assertEquals(BookingLoadResult.Ongoing(DomainBooking(bookingId = "b-404", pickup = pickup)), loader.loadBooking())
        // The whole request log is passed as the failure message, so a failing run shows what was
        // actually sent.
        assertTrue(standIn.backend.requests().toString(),
            standIn.backend.requests().contains("GET /v1/bookings/b-404 passenger@example.com"))
    }
}
