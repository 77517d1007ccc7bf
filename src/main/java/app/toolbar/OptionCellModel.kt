/*
 * Holds a row's icon resource, text, badge and click handler.
 */
package app.toolbar

data class OptionCellModel(
    val resourceId: Int,
    val text: String,
    val badge: BadgeModel,
    val onClick: () -> Unit
)
