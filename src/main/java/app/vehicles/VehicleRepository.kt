package app.vehicles

import app.booking.request.SelectionKey
import app.result2.Result
import fleetresults.FleetsResult
import fleetsource.FetchFleetsUseCase

/** The offers (vehicle classes) one fleet makes for the booking's route. */
interface VehicleRepository {
    suspend fun getVehicles(fleetId: String): Result<FleetVehicles>
}

/** A fleet's offers, in the order the backend lists them. */
data class FleetVehicles(val offers: List<SelectionKey>)

/**
 * The fleets of the draft booking's route (v4/offersEta, as the offer sheet fetches them); the
 * offers of the fleet asked for. A fleet the route no longer has is an error.
 */
class FleetVehicleRepository(private val fetchFleets: FetchFleetsUseCase) : VehicleRepository {
    override suspend fun getVehicles(fleetId: String): Result<FleetVehicles> =
        when (val result = fetchFleets()) {
            is FleetsResult.Success -> result.fleets.fleets.firstOrNull { it.id == fleetId }
                ?.let { fleet -> Result.SuccessResult(FleetVehicles(fleet.offers.map { it.key })) }
                ?: Result.ErrorResult()
            is FleetsResult.NetworkError -> Result.ErrorResult(result.error)
            is FleetsResult.Failure -> Result.ErrorResult(result.error)
        }
}
