package app.user

import app.net.resource.getLanguageTagLowercase
import app.result2.Result
import app.result2.Status
import com.belronex.core.data.model.user.User
import java.util.Locale

/**
 * UserRepository over the user data source. A save sends only the fields the profile holds (blank
 * names and a null e-mail are left out, so the backend keeps what it has).
 */
class UserRepositoryImpl(private val userDataSource: UserDataSource) : UserRepository {

    override suspend fun fetch(): Result<UserProfile> =
        when (val result = userDataSource.getUserProfile()) {
            is Result.SuccessResult -> Result.SuccessResult(
                UserProfile(result.data.id, result.data.firstName.orEmpty(), result.data.lastName.orEmpty(), result.data.email,
                    result.data.language?.let { Locale.forLanguageTag(it) })
            )
            is Result.ErrorResult -> result
        }

    override suspend fun validateUser(user: UserProfile, languageTag: String?): Status =
        userDataSource.updateUserProfile(
            User(
                id = user.userId,
                firstName = user.firstName.ifBlank { null },
                lastName = user.lastName.ifBlank { null },
                email = user.email,
            ),
            languageTag ?: getLanguageTagLowercase(user.locale ?: Locale.getDefault()),
        )
}
