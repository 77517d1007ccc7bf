/*
 * Row-content callback that draws a ChipModel's image through StatusViewsKt.IconImage; it does not
 * use the RowScope it receives.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.passenger.theme.LocalPassengerAppColors
import app.toolbar.ChipModel

internal class ButtonContentLambda2(
    private val content: ChipModel,
    private val showIcon: Boolean,
) : Function1<RowScope, Unit> {
    @Composable
    override fun invoke(p1: RowScope) {
        // showIcon only chooses the tint: true uses the theme background color, false passes null,
        // and the image is drawn either way.
        val color = if (showIcon) LocalPassengerAppColors.current.background else null
        StatusViewsKt.IconImage(
            model = content.image,
            tint = color,
        )
    }
}
