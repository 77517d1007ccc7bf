package cells

/** The profile screen's delete-account row: its text, whether it can be tapped, and the tap. */
data class DeleteAccountCellModel(
    val title: String,
    val isEnabled: Boolean = true,
    val onClick: () -> Unit,
)
