/*
 * Bundles title, subtitle and start and end icon tints. Any color not given stays
 * Color.Unspecified.
 */
package app.ui2

import androidx.compose.ui.graphics.Color

data class SimpleCellColors(
    val titleColor: Color = Color.Unspecified,
    val subtitleColor: Color = Color.Unspecified,
    val startIconTint: Color = Color.Unspecified,
    val endIconTint: Color = Color.Unspecified
)
