/*
 * Declares the two ratings endpoints for Retrofit. Each returns the raw Response, so the caller
 * decides how to handle HTTP errors and empty bodies.
 */
package app.ratings

import app.booking.request.Rating
import com.belronex.core.data.model.ratings.CreateRatingRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Ratings of rides, and the feedbacks a fleet offers to pick from. */
interface RatingsApi {
    /**
     * The body of a successful POST is not read.
     */
    @POST("v1/bookings/{bookingId}/ratings")
    suspend fun createRating(@Path("bookingId") bookingId: String, @Body body: CreateRatingRequestBody): Response<Unit>

    @GET("v1/fleets/{fleetId}/rating-feedbacks")
    suspend fun getRatingFeedbacks(@Path("fleetId") fleetId: String, @Query("language") language: String): Response<List<Rating>>
}
