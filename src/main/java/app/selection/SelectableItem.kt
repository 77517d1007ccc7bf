package app.selection

/**
 * A row of a single-choice list: its model, its text, whether it is the chosen one, and what a tap
 * hands the model to.
 */
data class SelectableItem<T>(
    val model: T,
    val displayText: String?,
    val selectableItemReference: (T) -> Unit,
    val isSelected: Boolean = false,
) {
    val item: T get() = model
    val text: String? get() = displayText
    val onClick: (T) -> Unit get() = selectableItemReference
}
