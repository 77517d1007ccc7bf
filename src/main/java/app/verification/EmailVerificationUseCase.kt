package app.verification

import app.result2.Result
import app.result2.Status

/**
 * Sending returns a Status that reports how the verification e-mail request ended; check tells
 * whether the stored address is verified (an error when unknown).
 */
interface EmailVerificationUseCase {
    suspend fun send(): Status
    suspend fun check(): Result<Boolean>

}
