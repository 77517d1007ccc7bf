/*
 * Keeps user settings in one nullable field: update stores the value, clear resets it to null, and
 * get returns an ErrorResult while nothing is stored.
 */
package app.usersettings

import app.error.AppError
import app.result2.Result
import app.result2.Status

import com.belronex.core.data.model.usersettings.UserSettings

class InMemoryUserSettingsDataSource : UserSettingsDataSource {

    private var userSettings: UserSettings? = null

    override suspend fun getUserSettings(): Result<UserSettings> {
        return userSettings?.let { settings ->
            Result.SuccessResult(settings)
        } ?: Result.ErrorResult(AppError("User settings not found"))
    }

    override suspend fun updateUserSettings(userSettings: UserSettings): Status {
        this.userSettings = userSettings
        // Returns Status.Loading once the value is stored, which is the same status the network
        // source gives after a successful PUT.
        return Status.Loading
    }

    override suspend fun clearUserSettings(): Status {
        userSettings = null
        return Status.Loading
    }
}
