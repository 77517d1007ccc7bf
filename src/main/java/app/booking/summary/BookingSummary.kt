package app.booking.summary

import app.cell.AddressSuggestionCell

/**
 * A booking as its summary shows it (buildBookingSummary): the route, the flight, the payment
 * method, the vehicle type and the fare; each section is null when the booking lacks it.
 */
data class BookingSummary(
    val route: BookingRoute? = null,
    val flight: FlightDetails? = null,
    val paymentMethod: AddressSuggestionCell? = null,
    val vehicle: AddressSuggestionCell? = null,
    val fare: AddressSuggestionCell? = null,
)

/** The summary's route: pickup date and time, pickup, the stops on the way and the destination. */
data class BookingRoute(
    val pickupTime: String? = null,
    val pickupDate: String? = null,
    val pickup: String? = null,
    val destination: String? = null,
    val vias: List<String> = emptyList(),
)

/** The summary's flight: "airline - number", the arrival time and the terminal, as shown. */
data class FlightDetails(
    val carrierAndNumber: String? = null,
    val arrivalTime: String? = null,
    val terminal: String? = null,
    val onClick: (() -> Unit)? = null,
)
