package model

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** One action chip of a row: its icon, its text unless [iconOnly], and what a tap does. */
data class ActionItem(
    val icon: IconSource,
    val text: String? = null,
    val iconOnly: Boolean = false,
    val elevation: Dp = 0.dp,
    val onClick: () -> Unit,
)
