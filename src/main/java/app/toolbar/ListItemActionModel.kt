package app.toolbar

import app.cell.CellActionModel
import com.vip.taxi.R

/**
 * All four fields are required, and none of them is nullable.
 */
data class ListItemActionModel(
    val text: String,
    val onClick: () -> Unit,
    val icon: CellActionModel,
    val type: ListItemActionType
) {
    /** An action row of a sheet (the card-actions sheet's edit and delete); edit gives no icon and shows the pencil. */
    constructor(text: String, action: () -> Unit, icon: CellActionModel = CellActionModel(R.drawable.ic_edit)) :
        this(text, action, icon, ListItemActionType.ACTION)

    /** A sheet's row whose icon tint is the tint kind at index (the favourite sheet's edit and delete). */
    constructor(label: String, onClick: () -> Unit, cellActionModel: CellActionModel, index: Int) :
        this(label, onClick, cellActionModel, ListItemActionType.entries[index])

    /** The row's tint kind, as the sheets' list draws it. */
    val iconTint: ListItemActionType get() = type
}
