package storage

import app.result2.Result
import app.result2.Status
import fleet.Fleet

/** Keeps the selected fleet between screens. */
interface FleetStore {
    suspend fun saveFleet(fleet: Fleet): Status

    /** An error result when no fleet is held. */
    suspend fun loadFleet(): Result<Fleet>

    suspend fun clearFleet(): Status
}
