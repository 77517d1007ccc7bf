package app.fare

import app.availability.Availability
import app.booking.request.FareEstimate
import app.result2.Result

/**
 * Fetches fare estimates for a place's coordinates, optionally narrowed by service id and
 * availability.
 */
interface FareEstimateSource {
    suspend fun fetchFareEstimates(
        placeLat: Double,
        placeLong: Double,
        serviceId: Int?,
        availability: Availability?
    ): Result<List<FareEstimate>>
}
