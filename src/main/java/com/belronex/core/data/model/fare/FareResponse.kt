package com.belronex.core.data.model.fare

import com.belronex.core.data.model.monetary.MonetaryAmount

/**
 * POST /v2/fare: the fare of an offer along a route. minimumFare and maximumFare come with a RANGE
 * fare only; surgePrice is the surcharge included, if any.
 */
data class FareResponse(
    val offerId: String? = null,
    val type: FareType? = null,
    val price: Double? = null,
    val roundedPrice: Double? = null,
    val minimumFare: Int? = null,
    val maximumFare: Int? = null,
    val currency: String? = null,
    val distance: Double? = null,
    val surgePrice: MonetaryAmount? = null
)

/** How a fare is quoted on the wire. */
enum class FareType { FIXED, ESTIMATE, RANGE }
