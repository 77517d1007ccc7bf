/*
 * Updates the user's email in three steps: validate the address, fetch the current user record,
 * then write the validated email into that record. The record is passed to the updater with the
 * default locale's lowercased language tag, and the updater's Status is returned. A failed
 * validation or fetch returns ErrorStatus(null) and skips every later step.
 */
package app.profile2

import app.net.resource.getLanguageTagLowercase
import app.profileupdate.UserProfileUpdater
import app.result2.Result
import app.result2.Status
import app.user.UserRepository
import app.validation.NameValidator as UserNameValidator
import java.util.Locale

class UpdateEmailUseCaseImpl(
    private val authRepository: UserNameValidator,
    private val emailRepository: UserRepository,
    private val emailUpdater: UserProfileUpdater,
) : UpdateEmailUseCase {

    override suspend fun updateEmail(email: String): Status {
        // Read once at the start of the call, so the tag reflects the locale before any suspension
        // below.
        val languageTag = getLanguageTagLowercase(Locale.getDefault())
        return when (val uResult = authRepository.validate(email)) {
            is Result.SuccessResult -> {
                when (val aResult = emailRepository.fetch()) {
                    is Result.SuccessResult -> {
                        val aData = aResult.data
                        // Stores the validator's output, not the raw argument, so the saved value
                        // is whatever the validator returned.
                        aData.email = uResult.data
                        emailUpdater.validateUser(aData, languageTag)
                    }
                    is Result.ErrorResult -> {
                        Status.ErrorStatus(null)
                    }
                }
            }
            is Result.ErrorResult -> {
                Status.ErrorStatus(null)
            }
        }
    }
}
