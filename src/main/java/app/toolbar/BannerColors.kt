/*
 * Groups cell colors with banner background and border colors, internal to the module.
 */
package app.toolbar

import androidx.compose.ui.graphics.Color
import app.ui2.SimpleCellColors

internal data class BannerColors(
    val cellColors: SimpleCellColors,
    val backgroundColor: Color,
    val borderColor: Color,
)
