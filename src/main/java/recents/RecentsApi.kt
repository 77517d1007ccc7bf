/*
 * Retrofit GET for the caller's recent addresses; a null max leaves the query parameter out.
 */
package recents

import com.belronex.core.data.model.recents.RecentAddress
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface RecentsApi {

    @GET("/v1/recents/me")
    suspend fun getRecents(@Query("max") max: Int?): Response<List<RecentAddress>>
}
