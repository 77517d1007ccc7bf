package eta

/**
 * Estimated time for a vehicle to reach a place, in whole minutes.
 */
data class Eta(val minutes: Int)
