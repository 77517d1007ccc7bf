package app.toolbar

/** The text button at the end of a toolbar: its title, whether it can be tapped, and what it does. */
data class ToolbarAction(
    val title: String,
    val enabled: Boolean = true,
    val action: () -> Unit,
)
