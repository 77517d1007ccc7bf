/*
 * Contract for checking whether given coordinates are near a location.
 */
package app.location3

import app.result2.Result

interface LocationChecker {
    suspend fun isNearLocation(
        latitude: Double,
        longitude: Double
    ): Result<Boolean>
}
