/*
 * Fetches the user, sets its locale in place, and returns whatever Status validateUser gives for
 * that changed user. A failed fetch returns ErrorStatus with a null error, so the cause is not
 * passed on.
 */
package user.locale

import app.result2.Result
import app.result2.Status
import app.validation2.UserNameValidator
import data.user.UserRepository
import java.util.Locale

class UpdateUserProfileLocaleUseCaseImpl(
    private val userRepository: UserRepository,
    private val profileRepository: UserNameValidator,
) : UpdateUserProfileLocaleUseCase {

    override suspend fun updateLocale(locale: Locale): Status {
        return when (val userResult = userRepository.getUser()) {
            is Result.SuccessResult -> {
                val user = userResult.data
                user.locale = locale
                profileRepository.validateUser(user)
            }

            is Result.ErrorResult -> {
                Status.ErrorStatus(null)
            }
        }
    }
}
