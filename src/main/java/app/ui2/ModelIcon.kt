/*
 * Draws a DrawableIcon through the material Icon, with no content description.
 */
package app.ui2

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.size
import app.ui.model.DrawableIcon

/** The icon's drawable at its size, tinted. */
@Composable
fun ModelIcon(modifier: Modifier, icon: DrawableIcon, tint: Color) {
    // The size is chained after the caller's modifier, so a size set in that modifier takes
    // precedence over icon.size.
    Icon(painter = painterResource(icon.resId), contentDescription = null, modifier = modifier.size(icon.size), tint = tint)
}
