package languages

import app.profile.language.CommunicationLanguageItemModel
import app.result2.Result
import java.util.Locale

/**
 * Returns the user's locales, or the failure, wrapped in a Result; getSupportedLocales the same list,
 * empty on failure.
 */
interface UserLanguagesRepository {
    suspend fun fetchLocales(): Result<List<Locale>>
    suspend fun getSupportedLocales(): List<Locale>
    /** The supported languages as rows' models: the language code and its name. */
    suspend fun fetchLanguages(): List<CommunicationLanguageItemModel>
    /** Whether the language is the locale's; default when the locale names no language. */
    fun isUserLanguage(localeLanguage: CommunicationLanguageItemModel, userLocale: Locale, default: Boolean): Boolean
}
