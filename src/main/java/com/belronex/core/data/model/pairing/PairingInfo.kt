package com.belronex.core.data.model.pairing

import com.belronex.core.data.model.booking.network.BookingDriver
import com.belronex.core.data.model.booking.network.BookingVehicle

/** One taxi found by the reference on the car (GET v1/pairing-info), with its fleet, driver and vehicle. */
data class PairingInfo(
    val bookingReferenceId: String? = null,
    val fleetId: String? = null,
    val driver: BookingDriver? = null,
    val vehicle: BookingVehicle? = null
)
