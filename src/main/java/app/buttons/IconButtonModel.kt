package app.buttons

import app.cell.CellActionModel

/** An icon button (a toolbar's): the icon and what a tap does. */
fun IconButtonModel(icon: Int, action: () -> Unit) = CellActionModel(icon, onClick = action)
