package app.coupon.network

import com.belronex.core.data.model.coupon.CouponRequestBody
import com.belronex.core.data.model.coupon.CouponResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The passenger's promo-code coupons: the list (paged, optionally for one code) and adding a code. */
interface CouponApi {
    @GET("v1/coupons/me")
    suspend fun fetchCoupons(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("promotionCode") promotionCode: String?,
        @Query("passengerId") passengerId: String?,
    ): Response<List<CouponResponse>>

    @POST("v1/coupons/me")
    suspend fun applyCoupon(@Body couponRequestBody: CouponRequestBody): Response<List<CouponResponse>>
}
