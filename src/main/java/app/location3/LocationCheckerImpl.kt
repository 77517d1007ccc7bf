/*
 * Forwards the coordinates unchanged to ProximityChecker.isWithinRadius and returns its Result as
 * is.
 */
package app.location3

import app.location.geofence.ProximityChecker
import app.result2.Result

class LocationCheckerImpl(
    private val delegate: ProximityChecker
) : LocationChecker {
    override suspend fun isNearLocation(
        latitude: Double,
        longitude: Double
    ): Result<Boolean> = delegate.isWithinRadius(latitude, longitude)
}
