/*
 * Holds a search cell's state; its text sits in a Compose MutableState, so composables that read
 * it update when it changes.
 */
package app.toolbar

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each instance gets its own new, empty text state by default.
 */
data class SearchItemCellModel(
    val text: MutableState<TextFieldValue> = mutableStateOf(TextFieldValue()),
    val hint: String? = null,
    val tag: Any? = null,
    val isFocused: Boolean = false,
    val isEnabled: Boolean = true,
    val onTextChanged: ((TextFieldValue) -> Unit)? = null,
    val onClear: (() -> Unit)? = null,
    val onFocus: ((Any?) -> Unit)? = null
)
