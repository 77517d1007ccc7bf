package app.ui2

import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.CellActionModel

/** A cell's action icon in the current content colour; a disabled one takes no clicks. */
@Composable
fun CellActionView(modifier: Modifier, model: CellActionModel, enabled: Boolean) {
    iconLabel(modifier, if (enabled) model else model.copy(onClick = null), LocalContentColor.current)
}
