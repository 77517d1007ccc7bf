package app.toolbar

/**
 * onClick comes last with no default, so callers can pass a trailing lambda.
 */
data class PrimaryButtonModel(
    val title: String,
    val subtitle: String? = null,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true,
    val onClick: () -> Unit
) {
    /** The click, under the name some screens read. */
    val action: () -> Unit
        get() = onClick
}
