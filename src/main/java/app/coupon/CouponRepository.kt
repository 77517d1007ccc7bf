/*
 * Suspending contract for coupons: a paged fetch that also takes an optional promotion code and
 * passenger id, and applying a coupon request, both returning coupon lists.
 */
package app.coupon

import app.coupon.model.Coupon
import app.result2.Result
import com.belronex.core.data.model.coupon.CouponRequestBody

interface CouponRepository {
    suspend fun fetchCoupons(
        page: Int,
        pageSize: Int,
        promotionCode: String?,
        passengerId: String?,
    ): Result<List<Coupon>>

    suspend fun applyCoupon(couponRequestBody: CouponRequestBody): Result<List<Coupon>>
}
