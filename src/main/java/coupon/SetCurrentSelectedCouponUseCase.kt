/*
 * Suspendable contract for setting or clearing the selected coupon, returning a Status.
 */
package coupon

import app.result2.Status
import app.coupon.model.Coupon

interface SetCurrentSelectedCouponUseCase {

    suspend fun setCurrentSelectedCoupon(coupon: Coupon?): Status
}
