package com.belronex.core.data.model.payment

/**
 * Who owns a payment method. The constant names are the wire values.
 */
enum class PaymentAccountType {
    personal,
    business
}
