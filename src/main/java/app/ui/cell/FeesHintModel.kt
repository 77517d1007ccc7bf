package app.ui.cell

/** The row that explains how fees work; a tap runs [onClick] when [isClickable]. */
data class FeesHintModel(
    val text: String,
    val isClickable: Boolean,
    val onClick: () -> Unit,
)
