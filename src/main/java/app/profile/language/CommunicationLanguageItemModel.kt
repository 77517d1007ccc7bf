/*
 * Holds one language choice: the locale's language code as its id, plus an optional label for
 * display.
 */
package app.profile.language

data class CommunicationLanguageItemModel(
    val id: String,
    val displayText: String?
)
