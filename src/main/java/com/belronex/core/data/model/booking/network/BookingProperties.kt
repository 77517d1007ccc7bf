package com.belronex.core.data.model.booking.network

/**
 * Extra booking properties; only the flight information is carried.
 */
data class BookingProperties(
    val flightInfo: BookingFlightInfo? = null
)
