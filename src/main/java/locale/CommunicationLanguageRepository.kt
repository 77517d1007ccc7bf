package locale

import app.profile.language.CommunicationLanguageItemModel
import app.profile.language.ListElementTransform
import app.result2.Result
import app.selection.SelectableItem
import java.text.Collator
import java.util.Locale

/**
 * Returns the single locale used to communicate with the user, or the failure.
 */
interface CommunicationLanguageRepository {
    suspend fun fetchUserCommunicationLanguage(): Result<Locale>

    /** The rows of the languages, each made by the transform, in the order of their names in the current locale. */
    fun getLanguagesList(
        currentLocale: Locale,
        listElementTransform: ListElementTransform,
        supportedLanguageBundles: List<CommunicationLanguageItemModel>,
    ): List<SelectableItem<CommunicationLanguageItemModel>> =
        supportedLanguageBundles.sortedWith(compareBy(Collator.getInstance(currentLocale)) { it.displayText.orEmpty() })
            .mapIndexed { index, language -> listElementTransform.transform(index, language) }
}
