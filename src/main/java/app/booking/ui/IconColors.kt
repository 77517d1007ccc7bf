package app.booking.ui

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

/**
 * The colour of an icon drawn on ContentBox's onSurface circle (the frown and check icons), the one
 * SettingsIcon gives its icon in the same circle.
 */
internal fun Colors.f(): Color = background
