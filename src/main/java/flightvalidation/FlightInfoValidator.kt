package flightvalidation

import flight.FlightInfo

/** Whether flight details are complete enough to be kept on a booking. */
fun interface FlightInfoValidator {
    fun validate(info: FlightInfo?): Boolean
}

/** Flight details need an airline, a flight number and an arrival time; the terminal is optional (none given: not valid). */
class RequiredFlightFieldsValidator : FlightInfoValidator {
    override fun validate(info: FlightInfo?): Boolean =
        info != null && !info.airline.isNullOrBlank() && !info.flightNumber.isNullOrBlank() && info.time != null
}
