package app.verification

import app.email2.EmailVerificationStatusUseCase
import app.error.AppError
import app.profile.ProfileRepository
import app.result2.Result
import app.result2.Status
import java.util.Locale

public class EmailVerificationUseCaseImpl(private val repository: ProfileRepository) : EmailVerificationUseCase,
    EmailVerificationStatusUseCase {
    override suspend fun send(): Status {
        // The device default locale's language code is passed on to requestVerification.
        val lang = Locale.getDefault().language
        // A failed profile fetch becomes ErrorStatus with a null payload.
        return when (val result = repository.fetchProfile(false)) {
            is Result.ErrorResult -> Status.ErrorStatus(null)
            is Result.SuccessResult -> {
                // A null or true isVerified yields Status.Loading and no request is made.
                val isVerified = result.data.isVerified
                // Only an explicitly unverified profile triggers a new verification e-mail
                if (isVerified == false) repository.requestVerification(lang) else Status.Loading
            }
        }
    }

    /** The profile's verification flag; a failed fetch is passed on, as is a profile that doesn't say. */
    override suspend fun check(): Result<Boolean> = when (val result = repository.fetchProfile(true)) {
        is Result.ErrorResult -> result
        is Result.SuccessResult -> result.data.isVerified?.let { Result.SuccessResult(it) }
            ?: Result.ErrorResult(AppError("The e-mail verification is not known"))
    }

}
