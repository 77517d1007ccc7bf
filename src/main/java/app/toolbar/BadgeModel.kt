/*
 * Badge state; by default it is hidden and has no text.
 */
package app.toolbar

data class BadgeModel(
    val isVisible: Boolean = false,
    val displayText: String? = null,
)
