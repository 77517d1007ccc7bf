package app.user

import app.profileupdate.UserProfileUpdater
import app.result2.Result

/**
 * The signed-in user's profile: fetch reads it (v1/me), validateUser saves it.
 */
interface UserRepository : UserProfileUpdater {
    suspend fun fetch(): Result<UserProfile>
}
