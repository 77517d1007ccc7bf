package app.payments.data

import app.booking.current.TripRepository
import app.coupon.model.Coupon
import app.result2.Result

/** The promo code the booking is made with. */
interface PaymentRepository {
    suspend fun getCoupon(): Result<Coupon>
}

/** The draft booking's (the app's current booking's) promo code; an error when it has none. */
class DraftCouponRepository(private val bookingStore: TripRepository) : PaymentRepository {
    override suspend fun getCoupon(): Result<Coupon> =
        when (val booking = bookingStore.getTripHistory()) {
            is Result.SuccessResult -> booking.data.coupon?.let { Result.SuccessResult(it) } ?: Result.ErrorResult()
            is Result.ErrorResult -> booking
        }
}
