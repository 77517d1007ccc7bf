package user

import app.result2.Result
import responses.UserProfileResponse

/** The signed-in user's profile (v1/me), its communication locale included. */
interface UserRepository {
    suspend fun fetchUser(): Result<UserProfileResponse.Profile>
}
