package com.belronex.core.data.model.booking.network

import com.belronex.core.data.model.monetary.MonetaryAmount
import java.util.Date

/**
 * Body of the create and update booking calls. Every field defaults to null.
 */
data class CreateUpdateBookingRequestBody(
    val offerKey: String? = null,
    val origin: BookingLocation? = null,
    val destination: BookingLocation? = null,
    val waypoints: List<BookingLocation>? = null,
    val scheduledTime: Date? = null,
    val notes: String? = null,
    val payment: BookingRequestPayment? = null,
    val prepaidAmount: MonetaryAmount? = null,
    val coupon: List<String>? = null,
    val referenceFields: Map<String, String>? = null,
    val bookingProperties: BookingProperties? = null
)
