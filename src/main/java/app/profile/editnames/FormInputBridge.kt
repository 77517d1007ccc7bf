package app.profile.editnames

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.toolbar.InputFieldModel

/** A form field of the shared UI (app.ui2.FormInputTextField), enabled, with the screen's keyboard settings. */
@Composable
internal fun FormInputTextField(
    modifier: Modifier = Modifier,
    expandTitleOnEnabled: Boolean = false,
    inputField: InputFieldModel,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardCallback: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
) = app.ui2.FormInputTextField(
    modifier = modifier,
    enabled = expandTitleOnEnabled,
    model = inputField,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardCallback,
    focusRequester = focusRequester,
)
