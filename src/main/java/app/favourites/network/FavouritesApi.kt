/*
 * Declares the Retrofit endpoints for favourites: a PUT and a DELETE addressed by favourite id, a
 * POST that creates one, and a paged GET of the caller's own list. The three write calls return a
 * Response with no body, so only the status tells whether they worked.
 */
package app.favourites.network

import retrofit2.Response
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.data.model.favourites.FetchFavouritesResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface FavouritesApi {
    /**
     * PUT with the given id in the path; FavouritesNetworkDataSource calls it from
     * updateFavourite.
     */
    @PUT("/v1/favorites/{id}")
    suspend fun alreVel(
        @Path("id") favouriteId: String,
        @Body favouriteRequestBody: FavouriteRequestBody
    ): Response<Void>

    @POST("/v1/favorites")
    suspend fun addFavourite(@Body favouriteRequestBody: FavouriteRequestBody): Response<Void>

    @DELETE("/v1/favorites/{id}")
    suspend fun deleteFavourite(@Path("id") favouriteId: String): Response<Void>

    /**
     * page and maxPerPage go out as query parameters exactly as passed.
     */
    @GET("/v1/favorites/me")
    suspend fun fetchFavourites(
        @Query("page") page: Int,
        @Query("maxPerPage") maxPerPage: Int,
    ): Response<FetchFavouritesResponse>
}
