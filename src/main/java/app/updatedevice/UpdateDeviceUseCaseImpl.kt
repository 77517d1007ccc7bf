package app.updatedevice

import app.auth.state.LogoutState
import app.error.AppError
import app.network.NetworkMonitor
import app.result2.Status
import app.user.UserDataSource
import com.belronex.core.data.model.user.RegisterDeviceRequestBody

/**
 * Without a signed-in user there is no account to register the device with. [pushToken] is the
 * messaging token sent with the registration, when known.
 */
class UpdateDeviceUseCaseImpl @JvmOverloads constructor(
    private val userDataSource: UserDataSource,
    private val networkMonitor: NetworkMonitor,
    private val pushToken: String? = null,
) : UpdateDeviceUseCase {
    override suspend fun invoke(): Status = when (networkMonitor.state()) {
        is LogoutState.Completed -> userDataSource.registerDevice(RegisterDeviceRequestBody(pushToken))
        else -> Status.ErrorStatus(AppError("No signed-in user to register the device for."))
    }
}
