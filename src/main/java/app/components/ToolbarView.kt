package app.components

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.toolbar.ToolbarModel
import app.ui2.CardTitles

/** A screen's toolbar from its model (title, navigation icon, action), raised by [elevation]. */
@Composable
fun ToolbarView(model: ToolbarModel, elevation: Dp) {
    Surface(color = Color.Transparent, elevation = elevation) {
        CardTitles(model)
    }
}
