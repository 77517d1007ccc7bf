package app.icon

import androidx.compose.runtime.Composable

/** A form field's trailing icon button: what it draws and what a tap does (none: not tappable). */
class IconButtonModel(
    val onClick: (() -> Unit)? = null,
    val content: @Composable () -> Unit,
)
