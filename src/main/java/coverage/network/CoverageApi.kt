/*
 * Retrofit declaration of the coverage lookup for a point.
 */
package coverage.network

import com.belronex.core.data.model.CoverageResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CoverageApi {

    /**
     * Returning Response leaves HTTP status handling to the caller.
     */
    @GET("v1/coverage")
    suspend fun getCoverage(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
    ): Response<CoverageResponse>
}
