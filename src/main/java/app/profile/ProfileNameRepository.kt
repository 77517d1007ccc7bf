package app.profile

import app.result2.Result

/** The name from the user's profile (v1/me): first and last name, as the profile screen joins them. */
class ProfileNameRepository(private val profiles: ProfileRepository) : NameRepository {

    override suspend fun getName(): Result<String> =
        when (val result = profiles.getUserProfile()) {
            is Result.SuccessResult -> Result.SuccessResult(
                listOf(result.data.profile.firstName, result.data.profile.lastName)
                    .filter { it.isNotBlank() }.joinToString(" ")
            )
            is Result.ErrorResult -> result
        }
}
