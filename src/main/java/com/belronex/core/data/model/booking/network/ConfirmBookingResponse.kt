package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.offer.Offer

/**
 * The booking as returned by a confirmation. Only etag is a var: it is read from the response
 * headers and set after parsing.
 */
data class ConfirmBookingResponse(
    var etag: String? = null,
    val id: String? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val offer: Offer? = null,
    val pickupTime: String? = null,
    val notes: String? = null,
    val payment: BookingPayment? = null,
    val waitingTime: BookingWaitingTime? = null,
    val bookingProperties: BookingProperties? = null
)
