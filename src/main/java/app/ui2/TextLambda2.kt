/*
 * Composable callback that draws the CellActionModel's resourceId icon in the theme's onPrimary
 * color, with a null content description, so accessibility services treat it as decorative.
 */
package app.ui2

import app.cell.CellActionModel
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import attrs.painterResource as iconPainter

internal class TextLambda2(
    private val model: CellActionModel,
) : Function0<Unit> {
    @Composable
    override fun invoke() {
        Icon(
            painter = iconPainter(model.resourceId),
            contentDescription = null,
            tint = MaterialTheme.colors.onPrimary,
        )
    }
}
