package com.belronex.core.data.model.coupon

import com.belronex.core.data.model.monetary.MonetaryAmount

/** A coupon as the coupon API sends it; [expiryDate] is ISO-8601 text. */
data class CouponResponse(
    val id: String? = null,
    val title: String? = null,
    val discount: MonetaryAmount? = null,
    val fleetId: String? = null,
    val expiryDate: String? = null,
)
