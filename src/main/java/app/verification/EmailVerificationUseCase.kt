package app.verification

import app.result2.Status

/**
 * Sending returns a Status that reports how the verification e-mail request ended.
 */
interface EmailVerificationUseCase {
    suspend fun send(): Status
}
