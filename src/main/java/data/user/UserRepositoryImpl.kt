package data.user

import app.result2.Result
import app.user.UserProfile

/** Reads the profile through the app's user repository (v1/me). */
class UserRepositoryImpl(private val users: app.user.UserRepository) : UserRepository {
    override suspend fun getUser(): Result<UserProfile> = users.fetch()
}
