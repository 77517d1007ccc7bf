/*
 * Wraps a ChipModel as a no-argument composable callback that draws the chip's image through
 * StatusViewsKt.IconImage at the fixed Dimens.iconSize.
 */
package app.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.passenger.theme.Dimens
import app.toolbar.ChipModel

internal class BodyLambda(
    private val content: ChipModel,
) : Function0<Unit> {
    @Composable
    override fun invoke() {
        StatusViewsKt.IconImage(
            modifier = Modifier
                .size(Dimens.iconSize),
            model = content.image,
        )
    }
}
