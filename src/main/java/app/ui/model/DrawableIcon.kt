package app.ui.model

import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Dp

/** A drawable resource shown as an icon of the given size. */
data class DrawableIcon(@DrawableRes val resId: Int, val size: Dp)
