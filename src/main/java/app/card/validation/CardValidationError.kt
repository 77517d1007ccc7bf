/*
 * Enumerates the kinds of failure a card validation Error result can list.
 */
package app.card.validation

enum class CardValidationError {
    LENGTH_VALIDATION_ERROR,
    OTHER_VALIDATION_ERROR,
    DATE_VALIDATION_ERROR,
    POSTAL_CODE_VALIDATION_ERROR,
    COUNTRY_VALIDATION_ERROR,
    CVC_VALIDATION_ERROR
}
