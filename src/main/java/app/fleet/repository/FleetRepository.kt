package app.fleet.repository

import fleetresults.FleetsResult

/** The fleets and their offers for the draft booking's route. */
interface FleetRepository {
    suspend fun fetchFleets(): FleetsResult
}
