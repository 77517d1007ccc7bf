package com.belronex.core.data.model.coupon

/** The promo code the passenger types in, to be added to their coupons. */
data class CouponRequestBody(val promotionCode: String)
