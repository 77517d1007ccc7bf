package app.toolbar

import app.model.ActionableTextModel

/** The text button at the end of a toolbar: its title, whether it can be tapped, and what it does. */
data class ToolbarAction(
    val title: String,
    override val enabled: Boolean = true,
    val action: () -> Unit,
) : ActionableTextModel {
    override val text: String get() = title
    override val onClick: () -> Unit get() = action
}
