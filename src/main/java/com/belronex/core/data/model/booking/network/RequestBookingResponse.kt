package com.belronex.core.data.model.booking.network

/**
 * Answer to a booking request. The client secret is only present when the payment needs an
 * authorization.
 */
data class RequestBookingResponse(
    val bookingId: String? = null,
    val requiresConfirmation: Boolean? = null,
    val authorizationClientSecret: String? = null
)
