package source

import android.location.Location
import app.address4.DomainCoordinates
import app.availability.Availability
import app.result2.Result
import drivers.DriversSource
import eta.Eta
import kotlin.math.ceil
import kotlin.math.max

/**
 * The ETA at a point: the drive of the nearest available driver (GET v1/driver-states), its
 * straight-line distance stretched to roads and driven at city speed, one minute at least. No
 * driver around, or no answer, gives no ETA.
 */
class NearestDriverEtaSource(private val driversSource: DriversSource) : DataSource<Eta> {

    override suspend fun fetch(coordinates: DomainCoordinates): Eta? {
        val drivers = driversSource.fetchDriversAroundMe(
            coordinates.latitude, coordinates.longitude, 1, Availability.AVAILABLE
        ) as? Result.SuccessResult ?: return null
        val position = drivers.data.firstOrNull()?.position?.coordinates ?: return null
        val metres = FloatArray(1)
        Location.distanceBetween(
            position.latitude, position.longitude, coordinates.latitude, coordinates.longitude, metres
        )
        return Eta(max(1, ceil(metres[0] / 1000.0 * ROAD_FACTOR / CITY_SPEED_KMH * 60).toInt()))
    }

    private companion object {
        const val ROAD_FACTOR = 1.3
        const val CITY_SPEED_KMH = 25.0
    }
}
