/*
 * Reads and writes the user's settings through the API service held by a Resource, converting each
 * NetworkResult into the app's Result or Status types. Clearing never reaches the server and
 * always reports an error.
 */
package app.usersettings

import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.result2.Status
import app.util.toAppError

import com.belronex.core.data.model.usersettings.UserSettings

class UserSettingsNetworkDataSource(private val api: Resource<UserSettingsApi>) : UserSettingsDataSource {

    override suspend fun getUserSettings(): Result<UserSettings> {
        // A success whose body is null still becomes an ErrorResult, a network error is mapped
        // through toAppError, and any other NetworkResult gets a fixed message.
        return when (val response = api.call { api.service.getUserSettings() }) {
            is NetworkResult.NetworkSuccess -> response.data?.let {
                Result.SuccessResult(it)
            } ?: Result.ErrorResult(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to get user settings"))
        }
    }

    override suspend fun updateUserSettings(userSettings: UserSettings): Status {
        return when (val response = api.call { api.service.updateUserSettings(userSettings) }) {
            is NetworkResult.NetworkSuccess -> Status.Loading
            is NetworkResult.NetworkError -> Status.Error(response.error.toAppError())
            else -> Status.Error(AppError("network error - unable to update user settings"))
        }
    }

    override suspend fun clearUserSettings(): Status {
        return Status.Error(AppError("Clearing not supported"))
    }
}
