/*
 * Supplies two indeterminate circular progress indicators, each sized from theme dimensions. The
 * first uses the surface color and a custom stroke width. The second is smaller, and its color is
 * chosen by the caller, defaulting to onSecondary.
 */
package app.ui2

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.passenger.theme.Dimens

@Composable
public fun drawLabel(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier.size(Dimens.loaderSize),
        color = MaterialTheme.colors.surface,
        strokeWidth = Dimens.loaderStroke
    )
}

@Composable
public fun DrawTintedLabel(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSecondary
)  {
    // Unlike drawLabel, no stroke width is passed here, so this indicator keeps the library's
    // default stroke.
    CircularProgressIndicator(
        modifier = modifier.size(Dimens.smallLoaderSize).wrapContentSize(),
        color = color
    )
}
