/*
 * Keeps one User in memory in place of a remote user store. updateUserProfile replaces the user,
 * clear drops it, and getUserProfile returns it or an error. Device registration, email
 * verification and account deletion always return an error status.
 */
package app.user

import app.error.AppError
import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody

class InMemoryUserDataSource : UserDataSource {

    /**
     * This is null until the first updateUserProfile call and again after each clear.
     */
    private var cachedUser: User? = null

    override suspend fun registerDevice(body: RegisterDeviceRequestBody): Status {
        return Status.ErrorStatus(AppError("cannot register device on in memory data source"))
    }

    override suspend fun clear(): Status {
        cachedUser = null
        return Status.Loading
    }

    override suspend fun deleteUserAccount(): Status {
        return Status.ErrorStatus(AppError("cannot perform deleteUserAccount operation on in memory data source"))
    }

    override suspend fun getUserProfile(): Result<User> {
        return cachedUser?.let {
            Result.SuccessResult(it)
        } ?: Result.ErrorResult(AppError("User cache not found"))
    }

    /**
     * The lang argument is ignored. The call reports Status.Loading, as clear does.
     */
    override suspend fun updateUserProfile(user: User, lang: String): Status {
        cachedUser = user
        return Status.Loading
    }

    override suspend fun verifyUserEmail(body: VerifyEmailRequestBody): Status {
        return Status.ErrorStatus(AppError("cannot verify email on in memory data source"))
    }

}
