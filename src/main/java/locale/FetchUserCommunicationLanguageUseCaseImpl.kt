/*
 * Fetches the user and returns their locale only if its language passes the supported-locale
 * check. A missing or unsupported locale gives its own error, and a failed user fetch is passed on
 * unchanged.
 */
package locale

import app.card.validation.LocaleCheck
import app.error.AppError
import app.result2.Result
import user.UserRepository
import java.util.Locale

class FetchUserCommunicationLanguageUseCaseImpl(private val userRepository: UserRepository, private val languageChecker: LocaleCheck) : CommunicationLanguageRepository {
    override suspend fun fetchUserCommunicationLanguage(): Result<Locale> {
        return when (val result = userRepository.fetchUser()) {
            is Result.SuccessResult -> {
                // A user with no locale skips the check and falls through to the no-locale error.
                result.data.locale?.let { language ->
                    if (languageChecker.isSupportedLocale(language.language.orEmpty())) {
                        Result.SuccessResult(language)
                    } else {
                        Result.ErrorResult(AppError("Unable to map $language to a locale"))
                    }
                } ?: Result.ErrorResult(AppError("no locale specified for user"))
            }
            is Result.ErrorResult -> result
        }
    }
}
