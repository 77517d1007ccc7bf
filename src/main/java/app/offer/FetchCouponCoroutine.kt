/*
 * Fetches the session coupon into appliedCoupon, counting an error as no coupon. It then posts
 * whether a coupon is applied.
 */
package app.offer

import app.result2.Result

internal suspend fun OfferViewModelImpl.fetchCouponCoroutine() {
    appliedCoupon = when (val result = sessionUseCase.fetch()) {
        is Result.SuccessResult -> result.data
        is Result.ErrorResult -> null
    }
    couponAppliedLiveData.postValue(appliedCoupon != null)
}
