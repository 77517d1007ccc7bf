package app.booking

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address4.DomainCoordinates
import app.booking.local.BookingApi as RideApi
import app.booking.local.ElnoViaNetworkDataSource
import app.booking.network.BookingApi
import app.booking.network.BookingManagementNetworkDataSource
import app.booking.network.StandardCreateBookingNetworkDataSource
import app.booking.network.UpdateBookingNetworkDataSource
import app.booking.repository.BookingRepositoryImpl
import app.booking.request.BookingStatus2
import app.booking.request.DomainBooking
import app.booking.request.SelectionKey
import app.booking2.InMemoryBookingRepository
import app.favourites3.FavouritesRepository
import app.payment.googlepay.PaymentRepository
import app.result2.Result
import app.usecase.request.GetBookingRequestUseCase
import app.util.parcel.DomainCash
import booking.mapping.toCreateBookingRequest
import booking.state.BookingState
import com.belronex.core.domain.model.address.DomainAddress
import fetcher.StoredBookingFetcher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.SignedInStandIn
import util.RestEngineModule
import validator.RequiredFieldsBookingValidator

/** C6: the draft booking is requested (v2/bookings/request), stored with its id, then confirmed. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class BookNowTest {

    private val standIn = SignedInStandIn()
    private val store = InMemoryBookingRepository()
    private val api = RestEngineModule().provideResource(BookingApi::class.java, standIn.client)
    private val bookings = BookingRepositoryImpl(StandardCreateBookingNetworkDataSource(api),
        UpdateBookingNetworkDataSource(api), BookingManagementNetworkDataSource(api),
        ElnoViaNetworkDataSource(RestEngineModule().provideResource(RideApi::class.java, standIn.client)), store)
    private val create = CreateBookingUseCase(store, RequiredFieldsBookingValidator(),
        object : GetBookingRequestUseCase {
            override suspend fun buildBookingRequest(booking: DomainBooking) = booking.toCreateBookingRequest(null)
        },
        store, StoredBookingFetcher(store), { error("confirmed only after a failed store") }, bookings,
        NotUsed, NotUsed)
    private val confirm = ImmediateBookingUseCase(store, bookings, store)

    private val draft = DomainBooking(
        offer = SelectionKey(id = "city-taxi-standard", name = "Sedan", seats = 4, vehicleType = 1),
        pickup = DomainAddress(description = "Grand-Place 1", coordinates = DomainCoordinates(50.84675, 4.35247)),
        destination = DomainAddress(description = "Atomium", coordinates = DomainCoordinates(50.8949, 4.3415)),
        paymentMethod = DomainCash(), notes = "Ring twice")

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun theDraftIsRequestedThenConfirmed() = runBlocking {
        store.updateTrip(draft)
        val requested = create.execute()
        assertTrue("$requested", requested is BookingState.BookingConfirmed)
        val id = (requested as BookingState.BookingConfirmed).domainBooking.bookingId!!

        val confirmed = confirm.execute()
        assertTrue("$confirmed", confirmed is Result.SuccessResult)
        val booking = (store.getTripHistory() as Result.SuccessResult).data
        assertEquals(id, booking.bookingId)
        assertEquals(BookingStatus2.ASSIGNING_DRIVER, booking.status)
        assertEquals("Ring twice", booking.notes)
    }

    @Test
    fun aDraftWithoutOfferIsNotRequested() = runBlocking {
        store.updateTrip(draft.copy(offer = null))
        assertTrue(create.execute() is BookingState.CustomFieldsError)
    }

    @Test
    fun anUnknownCouponIsRefused() = runBlocking {
        store.updateTrip(draft.copy(coupon = app.coupon.model.Coupon(id = "NOPE")))
        assertTrue(create.execute() is BookingState.BookingCouponValidationError)
    }

    /** Google Pay and the fare store are only asked for a Google Pay booking, which these aren't. */
    private object NotUsed : PaymentRepository, FavouritesRepository {
        override suspend fun getPaymentMethods() = error("not used")
        override suspend fun isPaymentEnabled() = error("not used")
        override suspend fun requestPayment(totalAmount: Double?) = error("not used")
        override suspend fun getFavourites() = error("not used")
        override suspend fun refreshFavourites() = error("not used")
        override suspend fun addFavourite(fare: fare.DomainFare) = error("not used")
    }
}
