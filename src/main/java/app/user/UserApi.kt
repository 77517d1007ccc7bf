/*
 * Declares the Retrofit endpoints for the current user's profile, devices, email verification and
 * account deletion. Each is a suspend call that returns the raw Response, so callers check the
 * status code themselves.
 */
package app.user

import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface UserApi {
    @GET("v1/me")
    suspend fun getUser(): Response<User>

    @POST("v2/me/devices")
    suspend fun registerDevice(@Body body: RegisterDeviceRequestBody): Response<Void>

    /**
     * lang goes in the query string, and the whole User is sent as the request body.
     */
    @PUT("v2/me")
    suspend fun updateUser(@Query("lang") lang: String, @Body updateUser: User): Response<Void>

    @POST("v1/emails/verify")
    suspend fun verifyEmail(@Body body: VerifyEmailRequestBody): Response<Void>

    @DELETE("v1/me")
    suspend fun deleteUserAccount(): Response<Void>
}
