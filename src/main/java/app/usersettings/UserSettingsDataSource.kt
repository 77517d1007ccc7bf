/*
 * Common contract for the in-memory and network settings sources, where reads give a Result and
 * writes and clears give only a Status.
 */
package app.usersettings

import app.result2.Result
import app.result2.Status

import com.belronex.core.data.model.usersettings.UserSettings

interface UserSettingsDataSource {

    suspend fun getUserSettings(): Result<UserSettings>

    suspend fun updateUserSettings(userSettings: UserSettings): Status

    suspend fun clearUserSettings(): Status
}
