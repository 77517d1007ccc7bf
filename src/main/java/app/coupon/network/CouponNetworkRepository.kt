/*
 * Calls the coupon API and turns each answer into a Result of Coupon values. Both calls run
 * through the Resource's execute and then the shared toCoupons mapping, so paging and adding a
 * code fail and succeed the same way.
 */
package app.coupon.network

import app.coupon.CouponRepository
import app.coupon.model.Coupon
import app.date.parseDate
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.net.resource.toZonedDateTime
import app.result2.Result
import app.util.toAppError
import booking.mapping.toDomainMonetaryAmount
import com.belronex.core.data.model.coupon.CouponRequestBody
import com.belronex.core.data.model.coupon.CouponResponse

/** [CouponRepository] over the coupon API; the API's errors (COUPON-SERVICE-nn) come back as they are. */
class CouponNetworkRepository(private val couponApi: Resource<CouponApi>) : CouponRepository {

    /**
     * FirstPageCouponListRepository asks for page 0 with both filters null.
     */
    override suspend fun fetchCoupons(page: Int, pageSize: Int, promotionCode: String?, passengerId: String?) =
        toCoupons(couponApi.execute { couponApi.api.fetchCoupons(page, pageSize, promotionCode, passengerId) })

    override suspend fun applyCoupon(couponRequestBody: CouponRequestBody) =
        toCoupons(couponApi.execute { couponApi.api.applyCoupon(couponRequestBody) })

    /**
     * A success with no body is an error, but an empty list stays a SuccessResult holding no
     * coupons.
     */
    private fun toCoupons(result: NetworkResult<List<CouponResponse>>): Result<List<Coupon>> = when (result) {
        is NetworkResult.NetworkSuccess -> result.data?.let { coupons ->
            Result.SuccessResult(coupons.map {
                // parseDate keeps a text's offset and reads one without an offset in the device
                // zone. Missing or unreadable expiry text gives a null expiry, not an error.
                Coupon(it.id, it.title, toDomainMonetaryAmount(it.discount), it.fleetId, parseDate(it.expiryDate)?.toZonedDateTime())
            })
        } ?: Result.ErrorResult(AppError("network error - unexpected null response body"))
        is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
    }
}
