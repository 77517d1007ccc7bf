package com.belronex.core.data.model.booking.network

/**
 * Kind of a booking discount; only coupon is told apart. The constant names are the wire values.
 */
enum class BookingPricingDiscountType {
    coupon
}
