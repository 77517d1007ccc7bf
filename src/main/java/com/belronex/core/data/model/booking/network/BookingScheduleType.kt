package com.belronex.core.data.model.booking.network

/**
 * When a booking is served: right away (ASAP) or at its pickup time (PREBOOKING). The constant names
 * are the wire values.
 */
enum class BookingScheduleType {
    ASAP,
    PREBOOKING
}
