/*
 * Asynchronously reports, as a Result, whether given coordinates lie within a radius.
 */
package app.location.geofence

import app.result2.Result

interface ProximityChecker {
    suspend fun isWithinRadius(latitude: Double, longitude: Double): Result<Boolean>
}
