package app.usersettings

import retrofit2.Response

import com.belronex.core.data.model.usersettings.UserSettings

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT as p

/**
 * Both calls use the same settings path and carry the whole UserSettings object.
 */
interface UserSettingsApi {
    @GET("v1/me/settings")
    suspend fun getUserSettings(): Response<UserSettings>

    @p("v1/me/settings")
    suspend fun updateUserSettings(@Body userSettings: UserSettings): Response<Void>
}
