package app.repository

import app.result2.Result
import app.user.User

/** Loads the signed-in account (v1/me); refresh skips a cached copy. */
interface UserRepository {
    suspend fun loadUser(refresh: Boolean): Result<User>
}
