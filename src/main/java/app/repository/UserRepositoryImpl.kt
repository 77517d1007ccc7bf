package app.repository

import app.result2.Result
import app.user.User
import app.user.UserDataSource

/** UserRepository over the user data source, which reads the backend on every call. */
class UserRepositoryImpl(private val userDataSource: UserDataSource) : UserRepository {

    override suspend fun loadUser(refresh: Boolean): Result<User> =
        when (val result = userDataSource.getUserProfile()) {
            is Result.SuccessResult -> Result.SuccessResult(User(result.data.id, result.data.email.orEmpty()))
            is Result.ErrorResult -> result
        }
}
