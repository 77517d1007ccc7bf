/*
 * Decides locale support by matching a non-empty language tag against the runtime's available
 * locales.
 */
package app.card.validation

import java.util.Locale

internal class LocaleSupportChecker : LocaleCheck {
    override fun isSupportedLocale(languageCode: String?): Boolean =
        !languageCode.isNullOrEmpty() && Locale.getAvailableLocales()
            .contains(Locale.forLanguageTag(languageCode))
}
