/*
 * Retrofit declaration of the version support check: a GET with three query parameters that
 * returns the raw Response, so callers can inspect both the status and the body.
 */
package app.update

import com.belronex.core.data.model.application.AppVersionSupportCheckResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface AppVersionApi {
    @GET("v1/public/configurations/app-version/support-check")
    suspend fun checkSupport(
        @Query("bookingChannelId") bookingChannelId: String,
        @Query("platform") platform: String,
        @Query("appProductVersion") appProductVersion: String
    ): Response<AppVersionSupportCheckResponse>
}
