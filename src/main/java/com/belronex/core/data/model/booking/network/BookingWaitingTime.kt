package com.belronex.core.data.model.booking.network

/**
 * The wait of a booking: its kind and its length. Both may be null.
 */
data class BookingWaitingTime(
    val type: BookingWaitingType? = null,
    val value: Int? = null
)
