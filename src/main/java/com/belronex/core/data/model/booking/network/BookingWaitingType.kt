package com.belronex.core.data.model.booking.network

/**
 * Kind of wait the API reports for a booking. The constant names are the wire values.
 */
enum class BookingWaitingType {
    short,
    long
}
