package drivers

import app.availability.Availability
import app.booking.request.DomainDriver
import app.result2.Result

/** The drivers around a point, optionally limited in number and filtered by availability. */
interface DriversSource {
    suspend fun fetchDriversAroundMe(lat: Double, lon: Double, limit: Int?, availability: Availability?): Result<List<DomainDriver>>
}
