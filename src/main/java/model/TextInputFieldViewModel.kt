package model

import app.toolbar.InputFieldModel

/**
 * What the custom fields screen shows of one field: its config (id, label, hint, required), the value
 * typed or chosen so far, the suggestions offered, and what typing, choosing and clearing do. A text
 * field changes through [onValueChange], a select field through [onSelect].
 */
data class TextInputFieldViewModel(
    val id: String,
    val label: String,
    val hint: String?,
    val isRequired: Boolean,
    val value: String? = null,
    val suggestions: List<String> = emptyList(),
    val onValueChange: ((String, Any?) -> Unit)? = null,
    val onSelect: ((String, Any?) -> Unit)? = null,
    val onClear: (() -> Unit)? = null,
) {
    /** The form field's model; a select field's clear action also dismisses its suggestions. */
    fun toInputField(): InputFieldModel = InputFieldModel(
        title = label,
        value = value,
        hint = hint,
        tag = id,
        onValueChange = onSelect ?: onValueChange ?: { _, _ -> },
        suggestions = suggestions,
        onClear = onClear,
        onDismissSuggestions = onClear ?: {},
        singleLine = true,
    )
}
