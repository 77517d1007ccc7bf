/*
 * Retrofit declaration of the offers-with-ETA request: a GET whose path segment is the offer type
 * and whose query carries pickup and destination coordinates, a business account id and a
 * language. It returns the raw Response, so the caller must handle the status and a possibly null
 * body.
 */
package offer.network

import com.belronex.core.data.model.offer.OfferType
import com.belronex.core.data.model.offer.OffersResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface OfferService {

    @GET("v4/offersEta/{offerType}")
    suspend fun fetchOffersEta(
        @Path("offerType") offerType: OfferType,
        @Query("pickupLatitude") pickupLatitude: Double,
        @Query("pickupLongitude") pickupLongitude: Double,
        @Query("destinationLatitude") destinationLatitude: Double,
        @Query("destinationLongitude") destinationLongitude: Double,
        @Query("businessAccountId") businessAccountId: String,
        @Query("lang") lang: String
    ): Response<OffersResponse>

}
