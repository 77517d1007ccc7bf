/*
 * Declares the Retrofit HTTP endpoints for the pairing flow: lookup by booking reference and the
 * lifecycle of a pairing intent addressed by its id in the path. Each call is a suspend function
 * returning the raw Response, so checking the status and body is left to the caller.
 */
package app.pairing

import com.belronex.core.data.model.pairing.CreatePairingIntentRequestBody
import com.belronex.core.data.model.pairing.PairingInfo
import com.belronex.core.data.model.pairing.PairingIntentResponse
import com.belronex.core.data.model.pairing.ValidatePairingIntentRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface PairingService {

    /**
     * The booking reference is sent as the reference query parameter.
     */
    @GET("v1/pairing-info")
    suspend fun fetchPairingInfo(@Query("reference") bookingReference: String): Response<List<PairingInfo>>

    @POST("v1/pairing-intents")
    suspend fun createPairingIntent(
        @Body body: CreatePairingIntentRequestBody
    ): Response<PairingIntentResponse>

    /**
     * With a Void response, only the HTTP status carries meaning.
     */
    @POST("v1/pairing-intents/{pairingIntentId}/code")
    suspend fun sendPairingCode(
        @Path("pairingIntentId") pairingIntentId: String
    ): Response<Void>

    @POST("v1/pairing-intents/{pairingIntentId}/validate")
    suspend fun validatePairingIntent(
        @Path("pairingIntentId") pairingIntentId: String,
        @Body body: ValidatePairingIntentRequestBody
    ): Response<PairingIntentResponse>
}
