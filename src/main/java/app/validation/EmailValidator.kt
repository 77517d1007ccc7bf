package app.validation

import app.error.AppError
import app.result2.Result

/**
 * An e-mail address: trimmed, one '@' with a local part before it and a dotted domain after it,
 * no spaces.
 */
class EmailValidator : NameValidator {
    override fun validate(value: String): Result<String> {
        val email = value.trim()
        return when {
            email.isEmpty() -> Result.ErrorResult(AppError("E-mail address is empty", EMPTY))
            !PATTERN.matches(email) -> Result.ErrorResult(AppError("Malformed e-mail address", MALFORMED))
            else -> Result.SuccessResult(email)
        }
    }

    companion object {
        const val EMPTY = "email_empty"
        const val MALFORMED = "email_malformed"
        private val PATTERN = Regex("[^@\\s]+@[^@\\s.]+(\\.[^@\\s.]+)+")
    }
}
