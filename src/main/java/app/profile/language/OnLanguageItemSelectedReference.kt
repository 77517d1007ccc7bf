/*
 * Handles a tap on a language row by storing its id as the view model's selected language and
 * reposting the row list with only matching rows marked selected. It then enables the save button
 * only when the current user language and the selection both exist and differ.
 */
package app.profile.language

import app.net.resource.letIfBothNonNull
import app.selection.SelectableItem

class OnLanguageItemSelectedReference(
    private val receiver: UserCommunicationLanguageViewModel
) : Function1<CommunicationLanguageItemModel, Unit> {
    override fun invoke(item: CommunicationLanguageItemModel) {
        receiver.selectedLanguage = item.id

        val existingItems = receiver.languageItems.value
        // A null list stays null and is posted as null; each row keeps its model, text and click
        // handler, and only its selected flag is recomputed.
        val updatedItems = existingItems?.map { selectableItem ->
            val isSelected = selectableItem.item.id == receiver.selectedLanguage
            SelectableItem(
                model = selectableItem.item,
                displayText = selectableItem.text,
                selectableItemReference = selectableItem.onClick,
                isSelected = isSelected
            )
        }

        receiver.languageItems.postValue(updatedItems)

        // Saving is only possible when the selection differs from the user's current language
        letIfBothNonNull(
            receiver.currentUserLanguage,
            receiver.selectedLanguage
        ) { currentLang, selectedLang ->
            receiver.saveState.apply {
                postValue(
                    value?.copy(
                        isEnabled = currentLang != selectedLang
                    )
                )
            }
        } ?: receiver.saveState.apply {
            // Runs only when letIfBothNonNull yields null, because the block above always ends in
            // the non-null saveState; the save button is then disabled.
            postValue(
                value?.copy(
                    isEnabled = false
                )
            )
        }
    }
}
