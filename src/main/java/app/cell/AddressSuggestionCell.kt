package app.cell

/**
 * The text and actions of one list cell: a title with optional subtitle, description, label and
 * value, leading and trailing icons, and the action a tap on the cell runs (none by default).
 */
data class AddressSuggestionCell(
    val id: String? = null,
    val title: String = "",
    val subtitle: String? = null,
    val description: String? = null,
    val label: String? = null,
    val value: String? = null,
    val contentDescription: String? = null,
    val leadingAction: CellActionModel? = null,
    val trailingAction: CellActionModel? = null,
    val onClick: () -> Unit = {},
    val highlight: Highlight? = null,
    /** A payment-method row's delete on swipe, and its options action (personal cards only). */
    val onSwiped: (() -> Unit)? = null,
    val moreOptions: CellActionModel? = null,
) {
    /** The part of text that matches the typed query, shown in bold. */
    data class Highlight(val text: String, val query: String)
}
