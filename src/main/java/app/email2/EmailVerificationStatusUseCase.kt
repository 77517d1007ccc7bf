package app.email2

import app.result2.Result

/** Whether the stored e-mail address is verified; an error when that is not known. */
interface EmailVerificationStatusUseCase {
    suspend fun check(): Result<Boolean>
}
