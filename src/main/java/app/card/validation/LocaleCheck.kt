package app.card.validation

/**
 * Verifies whether a user's locale is supported.
 */
interface LocaleCheck {
    /**
     * The language tag may be null.
     */
    fun isSupportedLocale(languageCode: String?): Boolean
}
