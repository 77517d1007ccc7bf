/*
 * Adapts the profile repository to UserRepository by keeping only the profile part of a successful
 * answer.
 */
package user

import app.profile.ProfileRepository
import app.result2.Result
import responses.UserProfileResponse

/** UserRepository over the profile repository. */
class ProfileUserRepository(private val profiles: ProfileRepository) : UserRepository {
    /**
     * Calls fetchProfile with true each time, and passes an error result on as it came.
     */
    override suspend fun fetchUser(): Result<UserProfileResponse.Profile> =
        when (val result = profiles.fetchProfile(true)) {
            is Result.SuccessResult -> Result.SuccessResult(result.data.profile)
            is Result.ErrorResult -> result
        }
}
