package app.verification

import app.profile.ProfileRepository
import app.result2.Result
import app.result2.Status
import java.util.Locale

public class EmailVerificationUseCaseImpl(private val repository: ProfileRepository) : EmailVerificationUseCase {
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
}
