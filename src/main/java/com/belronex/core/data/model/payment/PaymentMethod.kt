package com.belronex.core.data.model.payment

import com.belronex.core.data.model.booking.network.BookingPaymentType

/**
 * A payment method as the v1 payment API returns it. Every field defaults to null; card details
 * sit in providerPaymentMethod.
 */
data class PaymentMethod(
    val id: String? = null,
    val paymentType: BookingPaymentType? = null,
    val displayName: String? = null,
    val accountType: PaymentAccountType? = null,
    val canUserEdit: Boolean? = null,
    val providerPaymentMethod: ProviderPaymentMethod? = null
)
