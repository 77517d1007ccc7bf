/*
 * Declares suspending operations for device registration, clearing, account deletion, and profile
 * fetch, update and email verification; every operation returns a Status, except the profile
 * fetch, which returns a Result holding a User.
 */
package app.user

import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.user.RegisterDeviceRequestBody
import com.belronex.core.data.model.user.User
import com.belronex.core.data.model.user.VerifyEmailRequestBody

interface UserDataSource {
    suspend fun registerDevice(body: RegisterDeviceRequestBody): Status
    suspend fun clear(): Status
    suspend fun deleteUserAccount(): Status
    suspend fun getUserProfile(): Result<User>
    suspend fun updateUserProfile(user: User, lang: String): Status
    suspend fun verifyUserEmail(body: VerifyEmailRequestBody): Status
}
