package com.belronex.core.data.model.booking.network

/**
 * How a booking is paid. The constant names are the values sent and received on the wire.
 */
enum class BookingPaymentType {
    cash,
    creditCard,
    businessAccount,
    googlePay,
    applePay
}
