package app.toolbar

import app.model.ActionableTextModel

/**
 * onClick comes last with no default, so callers can pass a trailing lambda.
 */
data class PrimaryButtonModel(
    val title: String,
    val subtitle: String? = null,
    val isLoading: Boolean = false,
    val isEnabled: Boolean = true,
    val isVisible: Boolean = true,
    override val onClick: () -> Unit
) : ActionableTextModel {
    /** The click, under the name some screens read. */
    val action: () -> Unit
        get() = onClick

    /** The title and enabled state as a tappable text shows them (ActionableTextButton). */
    override val text: String
        get() = title
    override val enabled: Boolean
        get() = isEnabled
}
