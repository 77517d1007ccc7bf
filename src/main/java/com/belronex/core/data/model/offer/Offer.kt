package com.belronex.core.data.model.offer

/**
 * An offer of a fleet. Every field defaults to null.
 */
data class Offer(
    val id: String? = null,
    val name: String? = null,
    val fleetId: String? = null,
    val fleetType: String? = null,
    val properties: OfferProperties? = null,
    val eta: OfferEta? = null,
    val isBookingFeeApplied: Boolean? = null
)
