/*
 * Declares the Retrofit endpoints behind address search: text suggestions, the details of one
 * chosen suggestion, and reverse geocoding of a coordinate pair. Every call suspends and returns
 * the raw Response, which leaves status and body checks to the caller. Retrofit drops any query
 * parameter whose value is null.
 */
package app.address.network

import com.belronex.core.data.model.address.ReverseGeocodeResponse
import com.belronex.core.data.model.address.SuggestionDetailsResponse
import com.belronex.core.data.model.address.SuggestionsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AddressApi {

    @GET("v1/geo/suggestions")
    suspend fun getSuggestions(
        @Query("search") search: String,
        @Query("lang") lang: String,
        @Query("restrictInCountryCode") restrictInCountryCode: String,
        @Query("latitude") latitude: Double?,
        @Query("longitude") longitude: Double?,
        @Query("radius") radius: Int?,
    ): Response<SuggestionsResponse>

    @GET("v1/geo/suggestions/{suggestionId}")
    suspend fun getSuggestionDetails(
        @Path("suggestionId") suggestionId: String,
        @Query("lang") lang: String,
    ): Response<SuggestionDetailsResponse>

    /**
     * limit is sent as text, and a null value leaves it out of the query.
     */
    @GET("v1/geo/geocoder/reverse")
    suspend fun reverseGeocode(
        @Query("lang") lang: String,
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double,
        @Query("limit") limit: String?,
    ): Response<ReverseGeocodeResponse>
}
