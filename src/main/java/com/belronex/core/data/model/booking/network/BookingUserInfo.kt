package com.belronex.core.data.model.booking.network

/**
 * The passenger a booking is for, as the booking carries it.
 */
data class BookingUserInfo(
    val firstName: String? = null,
    val lastName: String? = null,
    val phoneNumber: String? = null
)
