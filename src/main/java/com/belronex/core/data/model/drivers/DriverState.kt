package com.belronex.core.data.model.drivers

import com.belronex.core.data.model.booking.network.BookingLocation

/** One driver of GET v1/driver-states: who, where, and the icon the map draws for its car. */
data class DriverState(
    val driverId: String? = null,
    val driverLocation: BookingLocation? = null,
    val mapIconUrl: String? = null
)
