package validation

import app.error.AppError

/** What checking a booking before its request found: it may go ahead, or why not. */
sealed class ValidationResult {
    object Valid : ValidationResult()
    data class Error(val error: AppError?) : ValidationResult()
    object Cancelled : ValidationResult()
    object Searching : ValidationResult()
    object Dismissed : ValidationResult()
}
