package com.belronex.core.data.model.payment

/**
 * This data class represents the base payment method model.
 *
 * @property id stores payment method's id
 * @property brand holds payment method name/brand
 * @property number stores card number
 * @property expiration contains card expiry date
 */
data class PaymentMethodV1(
    val id: String? = null,
    val brand: String? = null,
    val number: String? = null,
    val expiration: CreditCardExpiration? = null
)
