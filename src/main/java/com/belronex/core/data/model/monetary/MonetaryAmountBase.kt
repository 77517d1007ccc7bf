package com.belronex.core.data.model.monetary

/**
 * Whether a monetary amount is a sum of money or a percentage. The constant names are the values
 * sent and received on the wire.
 */
enum class MonetaryAmountBase {
    currency,
    percentage
}
