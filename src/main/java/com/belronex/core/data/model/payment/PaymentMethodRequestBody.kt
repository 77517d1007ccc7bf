package com.belronex.core.data.model.payment

/**
 * Body of the payment method calls: only the name of the payment provider.
 */
data class PaymentMethodRequestBody(
    val paymentProviderName: String? = null
)
