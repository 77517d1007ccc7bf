package com.belronex.core.data.model.fare

import com.belronex.core.data.model.booking.network.BookingLocation
import java.util.Date

/**
 * Body of the fare call. Offer, pickup and destination are required; vias and time are not.
 */
data class FetchFareRequestBody(
    val offerId: String,
    val pickup: BookingLocation,
    val destination: BookingLocation,
    val vias: List<BookingLocation>? = null,
    val pickupTime: Date? = null
)
