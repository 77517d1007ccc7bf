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
) {
    /** An action row of a sheet (the card-actions sheet's edit and delete). */
    constructor(text: String, action: () -> Unit, icon: CellActionModel = CellActionModel(0)) :
        this(text, action, icon, ListItemActionType.ACTION)
}
