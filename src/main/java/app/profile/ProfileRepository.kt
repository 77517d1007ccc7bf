package app.profile

import app.result2.Result
import app.result2.Status
import responses.UserProfileResponse

/** The signed-in user's profile (v1/me) and its e-mail verification. */
interface ProfileRepository {
    suspend fun getUserProfile(): Result<UserProfileResponse>
    suspend fun fetchProfile(force: Boolean): Result<UserProfileResponse>
    /** Asks for a new verification e-mail to the stored address. */
    suspend fun requestVerification(lang: String): Status
}
