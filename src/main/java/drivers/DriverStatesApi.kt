package drivers

import retrofit2.Response
import com.belronex.core.data.model.drivers.DriverState
import com.belronex.core.data.model.drivers.DriverStatusType
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Retrofit leaves null query parameters out of the request, so omitting limit or status drops that
 * filter.
 */
interface DriverStatesApi {

  /**
   * Gets the states of drivers around the given location, optionally filtered by status
   */
  @GET("/v1/driver-states")
  suspend fun getDriverStates(
    @Query("latitude") lat: Double,
    @Query("longitude") lon: Double,
    @Query("limit") limit: String? = null,
    @Query("status") status: DriverStatusType? = null
  ): Response<List<DriverState>>
}
