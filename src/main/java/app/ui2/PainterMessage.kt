/*
 * Shows a centred icon over a line of text inside padded content. Both are drawn in the theme's
 * surface colour, so the icon matches the text. The icon is forced to the theme icon size,
 * whatever the painter's intrinsic size.
 */
package app.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.ThemeHolder

@Composable
fun drawPainterMessage(
    modifier: Modifier = Modifier,
    painter: Painter,
    text: String,
) {
    val colors = LocalPassengerAppColors.current
    val textStyle = ThemeHolder.textStyles.main
    // A fixed size box means any drawable scales to the same dimensions.
    val iconSize = Dimens.iconSize
    // Tints the painter with the text colour (SrcIn blend)
    val colorFilter = ColorFilter.tint(colors.surface)

    Column(
        modifier = modifier.padding(Dimens.contentPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            colorFilter = colorFilter,
        )
        // No spacer separates the icon and text, unlike the error view layout.
        Text(
            text = text,
            color = colors.surface,
            style = textStyle,
        )
    }
}
