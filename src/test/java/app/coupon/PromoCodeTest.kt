/*
 * Builds the coupon classes on standIn's HTTP client: the CouponApi from RestEngineModule,
 * CouponNetworkRepository over it, and ApplyCouponUseCase over that, with an
 * InMemoryBookingRepository holding the draft. Each test runs its suspend calls with runBlocking.
 * The first test adds a code, lists it and sets it on the draft; the second checks the error
 * codes.
 */
package app.coupon

import android.app.Application
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.address4.DomainCoordinates
import app.booking.request.DomainBooking
import app.booking.request.SelectionKey
import app.booking2.InMemoryBookingRepository
import app.coupon.network.CouponApi
import app.coupon.network.CouponNetworkRepository
import app.coupon.usecase.ApplyCouponUseCase
import app.result2.Result
import app.result2.Status
import app.util.parcel.DomainCash
import com.belronex.core.domain.model.address.DomainAddress
import coupon.SetCurrentSelectedCouponUseCaseImpl
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import testsupport.SignedInStandIn
import util.RestEngineModule

/** C9: a promo code is added to the passenger's coupons and chosen for the booking being put together. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class PromoCodeTest {

    private val standIn = SignedInStandIn()
    private val coupons = CouponNetworkRepository(RestEngineModule().provideResource(CouponApi::class.java, standIn.client))
    private val apply = ApplyCouponUseCase(coupons)
    private val store = InMemoryBookingRepository()

    @After
    fun tearDown() = standIn.stop()

    @Test
    fun aValidCodeIsAddedListedAndSetOnTheDraft() = runBlocking {
        // Lowercase input padded with spaces is expected to succeed and yield exactly one coupon.
        val added = (apply(" welcome5 ") as Result.SuccessResult).data.single()
        assertEquals("Welcome", added.title)
        assertEquals(5.0, added.discount!!.amountAsType!!, 0.0)
        // The first page of the list holds only the coupon just added.
        assertEquals(listOf(added), (FirstPageCouponListRepository(coupons).loadCoupons() as Result.SuccessResult).data)

        store.updateTrip(DomainBooking(offer = SelectionKey(id = "city-taxi-standard", name = "Sedan", seats = 4, vehicleType = 1),
            pickup = DomainAddress(description = "Grand-Place 1", coordinates = DomainCoordinates(50.84675, 4.35247)),
            paymentMethod = DomainCash()))
        // The store serves as both repositories the use case takes; setting the coupon answers
        // Status.Loading, yet the next line already finds it on the draft.
        assertEquals(Status.Loading, SetCurrentSelectedCouponUseCaseImpl(store, store).setCurrentSelectedCoupon(added))
        assertEquals(added.id, (store.getTripHistory() as Result.SuccessResult).data.coupon!!.id)
    }

    @Test
    fun unknownExpiredAndRepeatedCodesGiveTheCouponErrors() = runBlocking {
        assertEquals("COUPON-SERVICE-01", (apply("NOPE") as Result.ErrorResult).error!!.code)
        assertEquals("COUPON-SERVICE-02", (apply("SPRING23") as Result.ErrorResult).error!!.code)
        assertTrue(apply("GREEN10") is Result.SuccessResult)
        // The same code succeeds once and gives COUPON-SERVICE-03 the second time.
        assertEquals("COUPON-SERVICE-03", (apply("GREEN10") as Result.ErrorResult).error!!.code)
    }
}
