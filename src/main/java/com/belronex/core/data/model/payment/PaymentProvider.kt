package com.belronex.core.data.model.payment

/**
 * The provider that holds a v2 payment method (the name the app sends as paymentProviderName).
 */
data class PaymentProvider(
    val name: String? = null
)
