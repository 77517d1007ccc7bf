package app.profile.usecase

import app.profile.ProfileResponse
import app.result2.Result
import app.user.UserDataSource

/**
 * Reads the signed-in user (v1/me) from the user data source on every call: no copy is kept here,
 * so force has nothing to skip. A failed read is passed on as it is.
 */
class FetchProfileUseCaseImpl(private val userDataSource: UserDataSource) : FetchProfileUseCase {

    override suspend fun execute(force: Boolean): Result<ProfileResponse> =
        when (val result = userDataSource.getUserProfile()) {
            is Result.SuccessResult -> Result.SuccessResult(
                result.data.let {
                    ProfileResponse(ProfileResponse.Profile(it.firstName.orEmpty(), it.lastName.orEmpty()), it.email.orEmpty())
                }
            )
            is Result.ErrorResult -> result
        }
}
