package app.result

import app.error.AppError

/**
 * Idle means no outcome yet; Error may carry no AppError at all.
 */
sealed class Result {
    object Idle : Result()
    object Success : Result()
    data class Error(val error: AppError? = null) : Result()

    /** The name some callers use for Error. */
    typealias Failure = Error
}
