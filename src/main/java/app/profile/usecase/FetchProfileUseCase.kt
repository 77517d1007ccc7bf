package app.profile.usecase

import app.profile.ProfileResponse
import app.result2.Result

/** Loads the user's profile; force skips a cached copy. */
interface FetchProfileUseCase {
    suspend fun execute(force: Boolean): Result<ProfileResponse>
}
