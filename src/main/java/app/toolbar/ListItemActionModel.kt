package app.toolbar

import app.cell.CellActionModel

/**
 * All four fields are required, and none of them is nullable.
 */
data class ListItemActionModel(
    val text: String,
    val onClick: () -> Unit,
    val icon: CellActionModel,
    val type: ListItemActionType
)
