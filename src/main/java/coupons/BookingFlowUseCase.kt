package coupons

import app.booking.current.TripRepository
import app.coupon.model.Coupon
import app.result2.Result

/** The promo code the booking being made carries, if any. */
class BookingFlowUseCase(private val bookingStore: TripRepository) {
    suspend fun fetch(): Result<Coupon?> = when (val booking = bookingStore.getTripHistory()) {
        is Result.SuccessResult -> Result.SuccessResult(booking.data.coupon)
        is Result.ErrorResult -> booking
    }
}
