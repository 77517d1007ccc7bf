/*
 * Fetches drivers near a coordinate from the driver-states endpoint and maps the response into
 * domain drivers wrapped in a Result. The request runs inside the Resource wrapper's safeApiCall.
 * The NetworkResult it returns is then translated: a success with a body becomes a list of
 * drivers, while a missing body or any failure becomes an ErrorResult.
 */
package drivers

import app.availability.Availability
import app.booking.request.DomainDriver
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.net.resource.letIfBothNonNull
import app.result2.Result
import app.util.toAppError
import booking.mapping.LatLngFactoryThird
import com.belronex.core.data.model.drivers.DriverStatusType
import com.belronex.core.domain.model.address.DomainAddress

class DriversNetworkDataSource(private val api: Resource<DriverStatesApi>) : DriversSource {
  override suspend fun fetchDriversAroundMe(
    lat: Double,
    lon: Double,
    limit: Int?,
    availability: Availability?
  ): Result<List<DomainDriver>> {

    val result = api.safeApiCall {
      // The limit is sent as a query string, so 20 becomes "20"; a null limit or status leaves
      // that parameter off the request.
      api.service.getDriverStates(
        lat, lon, limit?.toString(),
        when (availability) {
          // Each Availability value maps to one API status type, and a null availability applies
          // no status filter.
          Availability.AVAILABLE -> DriverStatusType.available
          Availability.BUSY -> DriverStatusType.busy
          null -> null
        }
      )
    }

    // A success with a null body is still an error. Otherwise each driver state becomes one
    // DomainDriver, with its position built from latitude and longitude through letIfBothNonNull.
    return when (result) {
      is NetworkResult.NetworkSuccess -> result.data?.let { data ->
        Result.SuccessResult(data.map { driverState ->
          DomainDriver(
            driverId = driverState.driverId,
            position = DomainAddress(
              coordinates =
                letIfBothNonNull(
                  driverState.driverLocation?.latitude,
                  driverState.driverLocation?.longitude,
                  LatLngFactoryThird
                )
            ),
            mapIconUrl = driverState.mapIconUrl
          )
        })
      } ?: Result.ErrorResult(AppError("Missing body"))

      is NetworkResult.NetworkError -> Result.ErrorResult(result.error.toAppError())
      else -> Result.ErrorResult(AppError("network error - unable to fetch drivers"))
    }
  }
}
