package flightinfo

import app.result2.Result
import flight.FlightInfo

/** Keeps the given flight details (null: none) on the booking being made or edited. */
fun interface SaveFlightInfoUseCase {
    suspend operator fun invoke(flightInfo: FlightInfo?): Result<Unit>
}
