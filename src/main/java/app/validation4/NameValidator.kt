/*
 * Contract for checking a given name and family name pair together.
 */
package app.validation4

interface NameValidator {
    fun isValid(
        givenName: String,
        familyName: String,
    ): Boolean
}
