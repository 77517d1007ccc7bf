package com.belronex.core.data.model.monetary

/**
 * An amount as sent by the API: amount in the unit of base, and value as money. Every field
 * defaults to null.
 */
data class MonetaryAmount(
    val amount: Double? = null,
    val base: MonetaryAmountBase? = null,
    val value: Double? = null
)
