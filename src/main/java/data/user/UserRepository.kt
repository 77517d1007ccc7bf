package data.user

import app.result2.Result
import app.user.UserProfile

/** The signed-in user's profile as it is saved back (names, e-mail, locale). */
interface UserRepository {
    suspend fun getUser(): Result<UserProfile>
}
