package com.belronex.core.data.model.offer

/**
 * Vehicle and company details of an offer. Every field defaults to null.
 */
data class OfferProperties(
    val seats: Int? = null,
    val vehicleType: String? = null,
    val vehicleAlias: String? = null,
    val companyName: String? = null,
    val iconUrl: String? = null
)
