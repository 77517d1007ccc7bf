/*
 * Attaches a coupon, or null to clear it, to the current booking, but only when the repository
 * reports that booking as BookingTipPending. The coupon is written onto the booking in place and
 * the booking is passed to couponStore.authenticate, whose Status is returned. Any other booking
 * result yields an ErrorStatus.
 */
package coupon

import app.error.AppError
import app.result2.Status
import app.result2.Status.ErrorStatus
import app.booking.remote.BookingRemoteSource as BookingRepository
import app.coupon.model.Coupon
import response.ApiResponse.BookingTipPending
import store.CouponStore

class SetCurrentSelectedCouponUseCaseImpl(val bookingRepository: BookingRepository, val couponStore: CouponStore) :
    SetCurrentSelectedCouponUseCase {

    override suspend fun setCurrentSelectedCoupon(coupon: Coupon?): Status {
        return when (val result = bookingRepository.getCurrentBooking()) {
            is BookingTipPending -> {
                val booking = result.booking
                booking.coupon = coupon
                couponStore.authenticate(booking)
            }
            else                 -> ErrorStatus(AppError("Can only set a coupon on a NotPlacedBooking"))
        }
    }
}
