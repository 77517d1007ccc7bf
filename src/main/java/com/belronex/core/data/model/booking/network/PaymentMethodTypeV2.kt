package com.belronex.core.data.model.booking.network

/**
 * Payment method type of the v2 payment API. The constant names are the values sent and received
 * on the wire.
 */
enum class PaymentMethodTypeV2 {
    cash,
    creditCard,
    debitCard,
    personalCard,
    businessCard,
    businessDispatchInvoice,
    googlePay,
    applePay
}
