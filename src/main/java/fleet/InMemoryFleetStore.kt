package fleet

import app.error.AppError
import app.result2.Result
import app.result2.Status
import storage.FleetStore

/**
 * Holds at most one fleet: each save replaces the previous one, and the fleet is lost when the
 * process ends.
 */
class InMemoryFleetStore : FleetStore {
    var fleet: Fleet? = null

    /***
     * Save the fleets in memory
     */
    override suspend fun saveFleet(fleet: Fleet): Status {
        this.fleet = fleet
        return Status.Loading
    }

    /***
     * Get the fleets from memory
     */
    override suspend fun loadFleet(): Result<Fleet> {
        // Returns an error result if nothing was saved or clearFleet ran since.
        return fleet?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("No in memory fleets found"))
    }

    /***
     * Clear the fleets from memory
     */
    override suspend fun clearFleet(): Status {
        fleet = null
        return Status.Loading
    }
}
