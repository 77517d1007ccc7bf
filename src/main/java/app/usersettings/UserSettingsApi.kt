package app.usersettings

import b40.y_2

import com.belronex.core.data.model.usersettings.UserSettings

import d40.a_2
import d40.f_2
import d40.p

/**
 * Both calls use the same settings path and carry the whole UserSettings object.
 */
interface UserSettingsApi {
    @f_2("v1/me/settings")
    suspend fun getUserSettings(): y_2<UserSettings>

    @p("v1/me/settings")
    suspend fun updateUserSettings(@a_2 userSettings: UserSettings): y_2<Void>
}
