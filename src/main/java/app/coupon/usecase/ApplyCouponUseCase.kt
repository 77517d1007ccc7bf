package app.coupon.usecase

import app.coupon.CouponRepository
import app.coupon.model.Coupon
import app.result2.Result
import com.belronex.core.data.model.coupon.CouponRequestBody

/** Adds a typed promo code to the passenger's coupons; gives the coupons it added. */
class ApplyCouponUseCase(private val couponRepository: CouponRepository) {
    suspend operator fun invoke(code: String): Result<List<Coupon>> =
        couponRepository.applyCoupon(CouponRequestBody(code.trim()))
}
