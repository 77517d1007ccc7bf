package app.error

/**
 * Both fields may be null; code defaults to null when only a message is given.
 */
data class AppError(
    val message: String?,
    val code: String? = null
) {
    /** For callers that name the message errorMessage; code stays null. */
    constructor(errorMessage: String?) : this(errorMessage, null)
}
