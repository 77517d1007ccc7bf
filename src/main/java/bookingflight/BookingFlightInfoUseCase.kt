package bookingflight

import app.result2.Result
import flight.FlightInfo

/** The flight details of the booking being made or edited (null: none given yet). */
fun interface BookingFlightInfoUseCase {
    suspend operator fun invoke(): Result<FlightInfo?>
}
