/*
 * Lists the languages the app's packaged asset locales cover. fetchLocales parses and
 * de-duplicates them, and getSupportedLocales turns its failure into an empty list. fetchLanguages
 * maps each locale to an item carrying its capitalized display name.
 */
package languages

import android.content.Context
import app.error.AppError
import app.net.resource.displayLanguageCapitalized
import app.profile.language.CommunicationLanguageItemModel
import app.result2.Result
import java.util.Locale

/**
 * The languages the user can be written to in: those the app's resources are packaged for, one
 * locale a language.
 */
class UserLanguagesRepositoryImpl(private val context: Context) : UserLanguagesRepository {

    override suspend fun fetchLocales(): Result<List<Locale>> {
        // Empty tags and tags with no language are dropped, and distinctBy keeps only the first
        // locale per language, so en-US and en-GB give one entry.
        val locales = context.assets.locales.filter { it.isNotEmpty() }.map { Locale.forLanguageTag(it) }
            .filter { it.language.isNotEmpty() }.distinctBy { it.language }
        return if (locales.isEmpty()) Result.ErrorResult(AppError("No languages available")) else Result.SuccessResult(locales)
    }

    override suspend fun getSupportedLocales(): List<Locale> =
        (fetchLocales() as? Result.SuccessResult)?.data.orEmpty()

    override suspend fun fetchLanguages(): List<CommunicationLanguageItemModel> =
        getSupportedLocales().map { CommunicationLanguageItemModel(it.language, it.displayLanguageCapitalized()) }

    /**
     * An empty user language falls back to default; otherwise an item matches only on the exact
     * language code.
     */
    override fun isUserLanguage(localeLanguage: CommunicationLanguageItemModel, userLocale: Locale, default: Boolean): Boolean =
        if (userLocale.language.isEmpty()) default else localeLanguage.id == userLocale.language
}
