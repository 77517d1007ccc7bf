package app.cell

import androidx.compose.ui.unit.Dp

/**
 * An icon in a cell, toolbar or menu row, optionally sized, described and clickable. A null
 * onClick leaves the icon without a touch target.
 */
data class CellActionModel(
    val icon: Int,
    val size: Dp? = null,
    val contentDescription: String? = null,
    val onClick: (() -> Unit)? = null,
) {
    val iconRes: Int get() = icon
    val id: Int get() = icon
    val resourceId: Int get() = icon
    val iconSize: Dp? get() = size
    val onDismiss: (() -> Unit)? get() = onClick
}
