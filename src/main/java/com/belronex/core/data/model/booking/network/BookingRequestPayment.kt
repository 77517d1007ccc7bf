package com.belronex.core.data.model.booking.network

/**
 * Payment part of a create or update booking request. Only the type is required.
 */
data class BookingRequestPayment(
    val type: PaymentMethodTypeV2,
    val paymentMethodId: String? = null,
    val authorizationClientSecret: String? = null
)
