package app.toolbar

import androidx.compose.ui.text.input.VisualTransformation
import app.cell.CellActionModel

/**
 * Every field has a default, so callers set only what they need; value and focus callbacks default
 * to no-ops and receive an extra Any? argument.
 */
data class InputFieldModel(
    val title: String? = null,
    val subtitle: String? = null,
    val value: String? = null,
    val hint: String? = null,
    val maxCount: Int? = null,
    val tag: Any? = null,
    val errorText: String? = null,
    val isFocused: Boolean = false,
    val isEnabled: Boolean = true,
    val visualTransformation: VisualTransformation = VisualTransformation.None,
    val onValueChange: (String, Any?) -> Unit = { _, _ -> },
    val onFocusChange: (Boolean, Any?) -> Unit = { _, _ -> },
    val suggestions: List<String> = listOf(),
    val trailingIcon: CellActionModel? = null,
    val onClick: (() -> Unit)? = null,
    val onClear: (() -> Unit)? = null,
    val onDismissSuggestions: () -> Unit = {},
    val singleLine: Boolean = false,
) {
    /** The hint, as the form fields show it while the value is empty. */
    val placeholderText: String? get() = hint
    /** A field the model marks focused asks for focus when it is shown. */
    val requestFocus: Boolean get() = isFocused
}
