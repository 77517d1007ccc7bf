/*
 * Holds one menu entry's icon, text, optional badge, visibility and optional click action.
 */
package app.menu2

import app.cell.CellActionModel
import app.toolbar.BadgeModel

data class MenuItemModel(
    val icon: CellActionModel,
    val text: String,
    val badge: BadgeModel? = BadgeModel(),
    val isVisible: Boolean = true,
    val onClick: (() -> Unit)? = null
) {
    /** The names the menu drawer reads. */
    val iconModel: CellActionModel get() = icon
    val titleText: String get() = text
    /**
     * A null badge is replaced with a new default BadgeModel, so readers never get null.
     */
    val statusModel: BadgeModel get() = badge ?: BadgeModel()
}
