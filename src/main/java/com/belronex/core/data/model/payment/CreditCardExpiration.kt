package com.belronex.core.data.model.payment

/**
 * Card expiry month and year as numbers; either may be null.
 */
data class CreditCardExpiration(
    val month: Int? = null,
    val year: Int? = null
)
