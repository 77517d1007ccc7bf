/*
 * Declares the Retrofit endpoints for the current user's booking history: a paged, filtered list
 * and one booking's details, both wrapped in Response so callers can read status and headers.
 */
package app.history4

import com.belronex.core.data.model.history.HistoryDetailsResponse
import com.belronex.core.data.model.history.HistoryResponseItem
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface HistoryApi {
    /**
     * Retrofit sends each element of filter as its own repeated filter[] query parameter.
     */
    @GET("v2/history/me")
    suspend fun fetchHistory(
        @Query("page") page: Int,
        @Query("filter[]") filter: List<String>,
        @Query("maxPerPage") maxPerPage: Int,
        @Query("sort") sort: String,
        @Query("completedAtStart") completedAtStart: String
    ): Response<List<HistoryResponseItem>>

    @GET("v3/history/details/{bookingId}")
    suspend fun fetchHistoryDetails(
        @Path("bookingId") bookingId: String
    ): Response<HistoryDetailsResponse>
}
