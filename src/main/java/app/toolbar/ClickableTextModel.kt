/*
 * Text with start and end indices and a click action; defaults are empty, zero and NoOpAction.
 */
package app.toolbar

data class ClickableTextModel(
    val text: String = "",
    val startIndex: Int = 0,
    val endIndex: Int = 0,
    val onClick: () -> Unit = NoOpAction,
)
