package app.locale

/**
 * How a country's postal codes look: whether the card form asks for one ([checkPostalCode], also
 * [isValid]) and the check it must pass.
 */
data class PostalCodeDescriptor(
    val checkPostalCode: Boolean = false,
    val postalCodeValidator: PostalCodeValidator = PostalCodeValidator(null),
) {
    val isValid: Boolean get() = checkPostalCode
}

/** A postal code matches the country's pattern (any code, when the country has none). */
class PostalCodeValidator(private val pattern: Regex?) {
    fun isValid(postalCode: String): Boolean = pattern?.matches(postalCode.trim().uppercase()) ?: true
}
