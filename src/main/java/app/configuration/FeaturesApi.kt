/*
 * Retrofit endpoint that fetches the whole remote feature set in one GET.
 */
package app.configuration

import com.belronex.core.data.model.configuration.Features
import retrofit2.Response
import retrofit2.http.GET

interface FeaturesApi {

    @GET("/v1/features")
    suspend fun fetchFeatures(): Response<Features>
}
