package flight

import java.time.ZonedDateTime

/**
 * The flight the passenger arrives on, for an airport pickup. Every field is optional; [time] is
 * the arrival time.
 */
data class FlightInfo(
    val flightNumber: String? = null,
    val airline: String? = null,
    val time: ZonedDateTime? = null,
    val terminal: String? = null,
)
