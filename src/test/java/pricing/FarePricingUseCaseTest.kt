/*
 * Runs FarePricingUseCase over FetchFareByBookingUseCaseImpl, with a real FareApi client built by
 * RestEngineModule on SignedInStandIn's client and an InMemoryBookingRepository as store.
 * updatePrice is called with a DomainBooking. When it succeeds, the fare lands on the stored
 * booking. When the booking has no destination, the call fails and the stored fare is expected to
 * be null.
 */
package pricing

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address4.DomainCoordinates
import app.booking.request.DomainBooking
import app.booking.request.SelectionKey
import app.booking2.InMemoryBookingRepository
import app.fare2.DefaultFareValidator
import app.result2.Result
import app.usecase.fare.FetchFareByBookingUseCaseImpl
import booking.mapping.toFetchFareRequestBody
import com.belronex.core.domain.model.address.DomainAddress
import fare.DomainFareType
import fare.remote.FareApi
import fare.remote.FareNetworkDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.SignedInStandIn
import util.RestEngineModule

/** The fare of the booking being put together (POST v2/fare), kept on the stored draft. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class FarePricingUseCaseTest {

    /**
     * Stopped in tearDown, after each test.
     */
    private val standIn = SignedInStandIn()
    private val store = InMemoryBookingRepository()
    /**
     * Booking goes through toFetchFareRequestBody to the network source, DefaultFareValidator
     * checks the answer, and the use case writes the result to store.
     */
    private val pricing = FarePricingUseCase(FetchFareByBookingUseCaseImpl(
        FareNetworkDataSource(RestEngineModule().provideResource(FareApi::class.java, standIn.client)),
        DefaultFareValidator(), ::toFetchFareRequestBody
    ), store)

    private val grandPlace = DomainAddress(description = "Grand-Place 1", coordinates = DomainCoordinates(50.84675, 4.35247))
    private val atomium = DomainAddress(description = "Atomium", coordinates = DomainCoordinates(50.8949, 4.3415))
    /**
     * The offer the booking names; its id is the fleet's standard taxi as the backend lists it.
     */
    private val sedan = SelectionKey(id = "city-taxi-standard", name = "Sedan", seats = 4, vehicleType = 1)

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun aRouteWithAnOfferIsPricedAPickupAloneIsNot() = runBlocking {
        val booking = DomainBooking(offer = sedan, pickup = grandPlace, destination = atomium)
        // Success carries Unit; the fare itself is read back from the store.
        assertEquals(Result.SuccessResult(Unit), pricing.updatePrice(booking))
        // The cast and the !! throw if nothing was stored.
        val stored = (store.getTripHistory() as Result.SuccessResult).data.fare!!
        assertEquals(DomainFareType.ESTIMATE, stored.type)
        // The stored price is the failure message, so a low fare shows its value.
        assertTrue("${stored.price}", stored.price!! > 2.6)

        // The destination is cleared: the old price goes with it.
        booking.destination = null
        assertTrue(pricing.updatePrice(booking) is Result.ErrorResult)
        // A failed pricing leaves no fare on the stored booking, not the earlier one.
        assertNull((store.getTripHistory() as Result.SuccessResult).data.fare)
    }
}
