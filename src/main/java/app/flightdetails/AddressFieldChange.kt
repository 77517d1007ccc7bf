package app.flightdetails

import flight.FlightInfo

/** The flight details section of the pre-booking edit screen: the flight, and what a tap opens. */
data class AddressFieldChange(
    val flightInfo: FlightInfo? = null,
    val onClick: () -> Unit = {},
)
