package com.belronex.core.data.model.offer

/** The body of GET v4/offersEta/{offerType}. */
data class OffersResponse(val offers: List<Offer>? = null)
