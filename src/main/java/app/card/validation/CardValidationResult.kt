package app.card.validation

/**
 * Result of a [CardValidator] operation.
 *
 * A successful operation is represented by [Empty].
 * An error operation is represented by [Error]
 *
 */
sealed class CardValidationResult {
    /**
     * Represents a success operation
     */
    object Empty : CardValidationResult()

    /**
     * Represents an error operation
     */
    data class Error(
        /**
         * Nullable list of [CardValidationError]
         */
        val errors: List<CardValidationError>? = null,
    ) : CardValidationResult()
}
