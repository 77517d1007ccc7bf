/*
 * Turns the user data source's account into a UserProfileResponse, with missing names, phone and
 * e-mail as empty strings and the language tag as a Locale. Both getUserProfile and fetchProfile
 * read the data source, and its errors are passed on as they are.
 */
package app.profile

import app.result2.Result
import app.result2.Status
import app.user.UserDataSource
import com.belronex.core.data.model.user.VerifyEmailRequestBody
import java.util.Locale
import responses.UserProfileResponse

/** ProfileRepository over the user data source; nothing is cached, so force has nothing to skip. */
class ProfileRepositoryImpl(private val userDataSource: UserDataSource) : ProfileRepository {

    override suspend fun getUserProfile(): Result<UserProfileResponse> = fetchProfile(true)

    override suspend fun fetchProfile(force: Boolean): Result<UserProfileResponse> =
        when (val result = userDataSource.getUserProfile()) {
            is Result.SuccessResult -> Result.SuccessResult(result.data.let {
                // A null language stays null; otherwise forLanguageTag parses it, so "en-GB" gives
                // English with country GB.
                UserProfileResponse(
                    UserProfileResponse.Profile(it.firstName.orEmpty(), it.lastName.orEmpty(), it.phoneNumber.orEmpty(),
                        it.email.orEmpty(), it.language?.let { tag -> Locale.forLanguageTag(tag) }),
                    it.emailVerified,
                )
            })
            is Result.ErrorResult -> result
        }

    override suspend fun requestVerification(lang: String): Status =
        userDataSource.verifyUserEmail(VerifyEmailRequestBody())
}
