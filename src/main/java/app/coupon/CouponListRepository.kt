package app.coupon

import app.coupon.model.Coupon
import app.result2.Result

/** The passenger's coupons for the promo-code list. */
interface CouponListRepository {
    suspend fun loadCoupons(): Result<List<Coupon>>
}

/** The first [pageSize] of the passenger's coupons. */
class FirstPageCouponListRepository(
    private val couponRepository: CouponRepository,
    private val pageSize: Int = 50,
) : CouponListRepository {
    override suspend fun loadCoupons() = couponRepository.fetchCoupons(0, pageSize, null, null)
}
