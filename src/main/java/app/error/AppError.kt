package app.error

/**
 * Both fields may be null; code defaults to null when only a message is given.
 */
data class AppError(
    val message: String?,
    val code: String? = null
)
