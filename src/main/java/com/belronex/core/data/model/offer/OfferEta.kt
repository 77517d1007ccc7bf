package com.belronex.core.data.model.offer

/**
 * Estimated pickup time of an offer.
 */
data class OfferEta(
    val duration: Int? = null
)
