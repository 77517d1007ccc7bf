/*
 * Passes only if LocaleCheck accepts both names; the family name is not checked when the given
 * name fails.
 */
package app.validation4

import app.card.validation.LocaleCheck

internal class PersonNameValidator(private val blocklist: LocaleCheck) : NameValidator {
    override fun isValid(
        givenName: String,
        familyName: String,
    ): Boolean =
        blocklist.isSupportedLocale(givenName) && blocklist.isSupportedLocale(familyName)
}
