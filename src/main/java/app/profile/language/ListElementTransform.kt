package app.profile.language

import app.selection.SelectableItem

/** Makes the row of one language of a list, given its position. */
fun interface ListElementTransform {
    fun transform(index: Int, language: CommunicationLanguageItemModel): SelectableItem<CommunicationLanguageItemModel>
}
