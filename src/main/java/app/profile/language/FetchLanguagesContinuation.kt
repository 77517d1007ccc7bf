/*
 * Loads the available locales and the user's communication language at the same time on the IO
 * dispatcher. It turns each locale into a selectable item and marks the user's language as
 * selected. The list is posted only if the user's language appears in it, and screen state 0 is
 * set. Any failure, or no match, sets screen state 1 instead.
 */
package app.profile.language

import androidx.lifecycle.viewModelScope
import app.result2.Result
import app.selection.SelectableItem
import app.net.resource.displayLanguageCapitalized
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun UserCommunicationLanguageViewModel.fetchLanguages() {
    val communicationLanguageDeferred =
        viewModelScope.async(Dispatchers.IO) { languageRepository.fetchLocales() }
    val userLanguageDeferred = viewModelScope.async(Dispatchers.IO) { localeFormatter.fetchUserCommunicationLanguage() }

    // Both requests start before either await, so they run concurrently.
    val languageResult = communicationLanguageDeferred.await()
    val userLocaleResult = userLanguageDeferred.await()

    if (languageResult is Result.SuccessResult && userLocaleResult is Result.SuccessResult) {
        val languageList: List<Locale> = languageResult.data
        val userLocale = userLocaleResult.data

        // Once this flag is true it stays true. For locales [en, de] and user language de, the en
        // item leaves it false and the de item sets it.
        var containsUserLocale = false

        val languageItems: List<SelectableItem<CommunicationLanguageItemModel>> = languageList.map { locale ->

            val isLanguageSupportedByUser = userLocale.language == locale.language
            if (!containsUserLocale)
                containsUserLocale = isLanguageSupportedByUser
            val languageCommunicationItem:CommunicationLanguageItemModel = CommunicationLanguageItemModel(id = locale.language, displayText = locale.displayLanguageCapitalized())
               SelectableItem(model = languageCommunicationItem, displayText = locale.displayLanguageCapitalized(), selectableItemReference = OnLanguageItemSelectedReference(this@fetchLanguages),
                    isSelected = (userLocale.language == locale.language))
        }

        // With no match, for example user language fr against [en, de], the list becomes empty and
        // takes the state-1 branch.
        val filterByLanguageSupported = if (containsUserLocale)languageItems else emptyList()
        if (filterByLanguageSupported.isNotEmpty()){
            // The matched language code is stored before the list is posted.
            currentUserLanguage = userLocale.language
            this.languageItems.postValue(filterByLanguageSupported)
            updateScreenState(0)
        }
        else{
            updateScreenState(1)
        }
    } else {
        updateScreenState(1)
    }
}
