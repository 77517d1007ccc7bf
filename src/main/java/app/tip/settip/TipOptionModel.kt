package app.tip.settip

/**
 * One row of a tip menu: a preset amount, the "other" entry or a tip type. The menus use isLoading
 * for a row that can be tapped (false while a save is running). viewType 1 is a preset, 2 the
 * "other" entry, 0 a plain row.
 */
data class TipOptionModel(
    val title: String,
    val subtitle: String? = null,
    val isLoading: Boolean = true,
    val isEnabled: Boolean = true,
    val isSelected: Boolean = false,
    val onClick: () -> Unit,
    val viewType: Int = 0,
)
