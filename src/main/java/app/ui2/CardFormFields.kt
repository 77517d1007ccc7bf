/*
 * Wraps FocusableFormInputField for the card form. FormInputField fills in an empty model when
 * none is given and takes enabled and the dismiss-suggestions callback from that model.
 * FormInputWithTrailingIcon forwards its arguments to FormInputField unchanged.
 */
package app.ui2

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.toolbar.InputFieldModel

/** A form field of the card form: the focusable field, enabled as its model says; focus moves on to [nextFocusRequester]. */
@Composable
fun FormInputField(
    modifier: Modifier = Modifier,
    inputModel: InputFieldModel?,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
) {
    // A null inputModel renders a field over a default InputFieldModel rather than skipping the
    // field.
    val model = inputModel ?: InputFieldModel()
    FocusableFormInputField(
        modifier = modifier,
        enabled = model.isEnabled,
        model = model,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        focusRequester = focusRequester,
        nextFocusRequester = nextFocusRequester,
        onDismissSuggestions = model.onDismissSuggestions,
    )
}

/** The card form's postal-code field, laid out as [FormInputField]. */
@Composable
fun FormInputWithTrailingIcon(
    modifier: Modifier = Modifier,
    inputModel: InputFieldModel,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
) {
    // keyboardActions is not passed on, so this field always gets KeyboardActions.Default.
    FormInputField(
        modifier = modifier,
        inputModel = inputModel,
        keyboardOptions = keyboardOptions,
        focusRequester = focusRequester,
        nextFocusRequester = nextFocusRequester,
    )
}
