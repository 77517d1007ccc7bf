package fleetresults

import app.error.AppError
import fleet.FleetList

/** The outcome of fetching the fleets for the booking's route. */
sealed class FleetsResult {
    data class Success(val fleets: FleetList) : FleetsResult()

    /** The backend could not be reached. */
    data class NetworkError(val error: AppError?) : FleetsResult()

    data class Failure(val error: AppError?) : FleetsResult()
}
