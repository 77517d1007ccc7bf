package app.booking.summary

import app.cell.AddressSuggestionCell

/** A booking as its summary shows it (buildBookingSummary): route, flight, payment, vehicle and fare, each optional. */
data class BookingSummary(
    val route: BookingRoute?,
    val flight: FlightDetails?,
    val paymentMethod: AddressSuggestionCell?,
    val vehicle: AddressSuggestionCell?,
    val fare: AddressSuggestionCell?,
)

/** The pickup's date and time, the pickup, the stops and the destination. */
data class BookingRoute(
    val pickupTime: String?,
    val pickupDate: String?,
    val pickup: String?,
    val destination: String?,
    val vias: List<String>,
)

/** The flight the passenger arrives on: carrier and number, arrival time, terminal. */
data class FlightDetails(
    val carrierAndNumber: String?,
    val arrivalTime: String?,
    val terminal: String?,
    val onClick: (() -> Unit)?,
)
