/*
 * Retrofit contract that posts a fare request body to the fare endpoint and returns the raw HTTP
 * response, leaving status and body handling to the caller.
 */
package fare.remote

import com.belronex.core.data.model.fare.FareResponse
import com.belronex.core.data.model.fare.FetchFareRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface FareApi {
    @POST("/v2/fare")
    suspend fun fetchFare(
        @Body fetchFareRequestBody: FetchFareRequestBody
    ): Response<FareResponse>
}
