/*
 * Builds the booking use cases by hand over one InMemoryBookingRepository and a
 * BookingRepositoryImpl whose network sources all share the SignedInStandIn's authenticated
 * client, then drives a stored draft through them. CreateBookingUseCase validates the stored draft
 * and sends its request, and the returned booking is stored with its id. ImmediateBookingUseCase
 * then confirms that stored booking. The other tests check that a missing offer or an unknown
 * coupon stops a draft, and that an applied coupon shows up in the booking's pricing.
 */
package app.booking

import app.history4.HistoryApi
import app.history4.HistoryNetworkDataSource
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
    /**
     * Passed to the use cases in several parameter slots, so what one step stores the next one
     * reads.
     */
    private val store = InMemoryBookingRepository()
    /**
     * Every API below is built over standIn.client, so each request goes out signed in.
     */
    private val api = RestEngineModule().provideResource(BookingApi::class.java, standIn.client)
    private val bookings = BookingRepositoryImpl(StandardCreateBookingNetworkDataSource(api),
        UpdateBookingNetworkDataSource(api), BookingManagementNetworkDataSource(api),
        ElnoViaNetworkDataSource(RestEngineModule().provideResource(RideApi::class.java, standIn.client)), store,
        HistoryNetworkDataSource(RestEngineModule().provideResource(HistoryApi::class.java, standIn.client)))
    /**
     * The lambda throws if it is ever called, so any path that reaches it fails the test.
     */
    private val create = CreateBookingUseCase(store, RequiredFieldsBookingValidator(),
        object : GetBookingRequestUseCase {
            // Maps the draft with null as toCreateBookingRequest's argument, the same for every
            // booking.
            override suspend fun buildBookingRequest(booking: DomainBooking) = booking.toCreateBookingRequest(null)
        },
        store, StoredBookingFetcher(store), { error("confirmed only after a failed store") }, bookings,
        NotUsed, NotUsed)
    /**
     * Works on the booking that create left in store, so it has to run after a successful create.
     */
    private val confirm = ImmediateBookingUseCase(store, bookings, store)

    /**
     * A complete draft; each negative test changes a single field of a copy.
     */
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
        // The state's text is the failure message.
        assertTrue("$requested", requested is BookingState.BookingConfirmed)
        val id = (requested as BookingState.BookingConfirmed).domainBooking.bookingId!!

        val confirmed = confirm.execute()
        assertTrue("$confirmed", confirmed is Result.SuccessResult)
        // The stored booking, now updated by the confirm step.
        val booking = (store.getTripHistory() as Result.SuccessResult).data
        assertEquals(id, booking.bookingId)
        // Confirmation moves the booking to ASSIGNING_DRIVER, and the notes survive the round
        // trip.
        assertEquals(BookingStatus2.ASSIGNING_DRIVER, booking.status)
        assertEquals("Ring twice", booking.notes)
    }

    @Test
    fun aDraftWithoutOfferIsNotRequested() = runBlocking {
        store.updateTrip(draft.copy(offer = null))
        // The missing offer gives the validator's error state rather than a booking.
        assertTrue(create.execute() is BookingState.CustomFieldsError)
    }

    @Test
    fun anUnknownCouponIsRefused() = runBlocking {
        store.updateTrip(draft.copy(coupon = app.coupon.model.Coupon(id = "NOPE")))
        // A coupon id the backend does not know gives the coupon error state.
        assertTrue(create.execute() is BookingState.BookingCouponValidationError)
    }

    @Test
    fun anAddedPromoCodeIsTakenOffTheFare() = runBlocking {
        val coupons = app.coupon.network.CouponNetworkRepository(
            RestEngineModule().provideResource(app.coupon.network.CouponApi::class.java, standIn.client))
        // ApplyCouponUseCase is invoked as a function with the code; exactly one coupon must come
        // back, or single throws.
        val welcome = (app.coupon.usecase.ApplyCouponUseCase(coupons)("WELCOME5") as Result.SuccessResult).data.single()
        store.updateTrip(draft.copy(coupon = welcome))
        val id = (create.execute() as BookingState.BookingConfirmed).domainBooking.bookingId!!

        val pricing = (bookings.getBookingById(id) as Result.SuccessResult).data.pricing!!
        // The booking fetched back by id carries the coupon as its one and only discount.
        assertEquals(welcome.id, pricing.discounts!!.single().id)
        // The fleet's booking fee (0.50) is added and the coupon's 5.00 taken off.
        assertEquals(pricing.fare!! + 0.5 - 5.0, pricing.totalPrice!!, 0.001)
    }

    /** Google Pay and the fare store are only asked for a Google Pay booking, which these aren't. */
    private object NotUsed : PaymentRepository, FavouritesRepository {
        /**
         * Every member throws, so any call to NotUsed fails the test with "not used".
         */
        override suspend fun getPaymentMethods() = error("not used")
        override suspend fun isPaymentEnabled() = error("not used")
        override suspend fun requestPayment(totalAmount: Double?) = error("not used")
        override suspend fun getFavourites() = error("not used")
        override suspend fun refreshFavourites() = error("not used")
        override suspend fun addFavourite(fare: fare.DomainFare) = error("not used")
    }
}
