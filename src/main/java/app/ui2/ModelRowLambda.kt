/*
 * Composable callback that draws a ContentDescribable through StatusViewsKt.IconImage with the
 * captured modifier and tint, passing a null tint on unchanged.
 */
package app.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.toolbar.ContentDescribable

internal class ModelRowLambda(
    private val modifier: Modifier,
    private val model: ContentDescribable,
    private val tint: Color?,
) : Function0<Unit> {
    @Composable
    override fun invoke() {
        StatusViewsKt.IconImage(
            modifier = modifier,
            model = model,
            tint = tint,
        )
    }
}
