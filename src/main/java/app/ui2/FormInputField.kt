/*
 * Builds Compose form fields from an InputFieldModel: each field reads its value, placeholder,
 * error text and callbacks from the model and draws its input inside FormFieldContent, which puts
 * the title above and the error or subtitle text below. Text edits and focus changes go back to
 * the model's callbacks together with model.tag. Two of the fields join the focus order through a
 * FocusRequester, link to an optional next requester, and request focus on first composition when
 * the model asks for it. The third wraps a disabled field in a transparent button, so the whole
 * field acts as one tap target.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusOrder
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import app.icon.IconButtonModel
import app.passenger.theme.ThemeHolder as AppTheme
import app.passenger.theme.Dimens
import app.toolbar.InputFieldModel
import com.vip.taxi.R
import kotlinx.coroutines.android.awaitFrame

/**
 * Form field with autocomplete suggestions.
 * Requests focus when it enters the composition if [InputFieldModel.requestFocus] is true.
 */
@Composable
fun FocusableFormInputField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    model: InputFieldModel = InputFieldModel(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
    onDismissSuggestions: () -> Unit = {},
) {
    // A null value or placeholder is passed on as an empty string.
    val value = model.value
    val placeholder = model.placeholderText
    // The handler receives the field's tag along with the new text, so one handler can serve
    // several fields.
    val onValueChange = model.onValueChange
    val onClear = model.onClear

    // Highlighting needs error text that is non-null and non-empty, so an empty error string does
    // not highlight the field.
    val hasError = !model.errorText.isNullOrEmpty()
    FormFieldContent(
        modifier = modifier,
        model = model,
    ) {
        // The modifier places this field in the focus order under focusRequester and, when
        // nextFocusRequester is set, makes that requester the target of a "next" move; with no
        // next requester the default order applies.
        autoCompleteField(
            value = value ?: "",
            hint = placeholder ?: "",
            onValueChange = { text -> onValueChange(text, model.tag) },
            suggestions = model.suggestions,
            onClear = onClear,
            modifier = Modifier
                .focusOrder(focusRequester) { nextFocusRequester?.let { next = it } }
                .onFocusChanged { model.onFocusChange(it.isFocused, model.tag) },
            enabled = enabled,
            highlighted = hasError,
            singleLine = model.singleLine,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            onDismissRequest = onDismissSuggestions,
        )
    }

    if (model.requestFocus) {
        // Keyed on Unit, the effect runs once per entry into composition while requestFocus is
        // true, not on every recomposition. If requestFocus turns false and later true again, the
        // effect re-enters and focus is requested again. The request runs straight away, with no
        // wait for a frame.
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            // DisposableEffect requires an onDispose block, and there is nothing to undo here.
            onDispose { }
        }
    }
}

/**
 * Clickable form field, enabled only when the model has a click action,
 * with an optional trailing icon button.
 */
@Composable
fun FormInputWithTrailingIcon(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    model: InputFieldModel = InputFieldModel(),
    trailingIcon: IconButtonModel? = null,
) {
    val value = model.value
    val placeholder = model.placeholderText
    val onValueChange = model.onValueChange
    // The same rule as the focusable field: an empty error string gives no highlight.
    val hasError = !model.errorText.isNullOrEmpty()

    FormFieldContent(
        modifier = modifier,
        model = model,
    ) {
        Row {
            // The button is enabled only when the model has onClick. It has no elevation, a
            // transparent background and zero padding, so it looks like the plain field inside it.
            // With onClick the inner field is read-only (disabled), so a tap reaches the button;
            // without it, the field is enabled by the separate enabled parameter.
            Button(
                onClick = model.onClick ?: {},
                modifier = Modifier.weight(1f),
                enabled = model.onClick != null,
                elevation = ButtonDefaults.elevation(0.dp, 0.dp),
                shape = AppTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                contentPadding = PaddingValues(0.dp),
            ) {
                decoratedTextField(
                    value = value.orEmpty(),
                    hint = placeholder.orEmpty(),
                    onValueChange = { text -> onValueChange(text, model.tag) },
                    enabled = enabled && model.onClick == null,
                    highlighted = hasError,
                )
            }

            // The trailing icon sits outside the button, so its taps do not trigger the model's
            // onClick. A model without an onClick gets a no-op. The minimum width keeps the icon's
            // space in the row fixed.
            if (trailingIcon != null) {
                IconButton(
                    onClick = trailingIcon.onClick ?: {},
                    modifier = Modifier
                        .widthIn(min = Dimens.trailingIconWidth)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Dimens.spacingSmall),
                ) {
                    trailingIcon.content()
                }
            }
        }
    }
}

/**
 * Title above the content, and the error text (or else the subtitle) below it.
 */
@Composable
fun FormFieldContent(
    modifier: Modifier = Modifier,
    model: InputFieldModel = InputFieldModel(),
    content: @Composable () -> Unit,
) {
    // The title, content and bottom text stack vertically in that order; the content slot is
    // always drawn, even when there is no title or bottom text.
    Column(
        modifier = modifier,

        content = {

            val title = model.title
            val subtitle = model.subtitle
            val errorText = model.errorText

            if (title != null) {
                // Kotlin's uppercase() uses the invariant locale, so the title's casing does not
                // change with the device language.
                Text(
                    text = title.uppercase(),
                    modifier = Modifier.padding(bottom = dimensionResource(R.dimen.padding_xsmall)),
                    color = AppTheme.colors.label,
                    style = AppTheme.typography.overline,
                )
            }
            content()
            if (errorText != null || subtitle != null) {
                // The error text wins over the subtitle. For example, with errorText "Required"
                // and subtitle "Optional", "Required" is shown in the error colour; with errorText
                // null, "Optional" is shown in the subtitle colour. The outer check guarantees
                // that one of them is non-null.
                Text(
                    text = errorText ?: subtitle ?: "",
                    modifier = Modifier.padding(top = dimensionResource(R.dimen.padding_small)),
                    color = if (errorText != null) AppTheme.colors.error else AppTheme.colors.subtitle,
                    style = AppTheme.typography.caption,
                )
            }

        },
    )

}

/**
 * Basic FormInput that uses a TextField implementation as content
 */
@Composable
fun FormInputTextField(
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    model: InputFieldModel = InputFieldModel(),
    trailingIcon: IconButtonModel? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    focusRequester: FocusRequester,
    nextFocusRequester: FocusRequester? = null,
) {
    val value = model.value
    val placeholder = model.placeholderText
    val onValueChange = model.onValueChange
    val onClear = model.onClear
    val hasError = !model.errorText.isNullOrEmpty()

    // Unlike the focusable field, this variant builds its own clear button and can also show an
    // extra trailing icon beside the text field.
    FormFieldContent(
        modifier = modifier,
        model = model,
    ) {
        Row {
            // weight(1f) lets the text field fill the row's width that the optional trailing icon
            // does not take.
            decoratedTextField(
                value = value ?: "",
                hint = placeholder ?: "",
                onValueChange = { text -> onValueChange(text, model.tag) },
                modifier = Modifier
                    .weight(1f)
                    .focusOrder(focusRequester) { nextFocusRequester?.let { next = it } }
                    .onFocusChanged { model.onFocusChange(it.isFocused, model.tag) },
                showTrailingIcon = true,
                trailingIcon = if (onClear == null) null else {
                    {
                        // After clearing, focus is requested again so the cursor stays in this
                        // field for new input. The clear button exists only when the model
                        // provides onClear.
                        IconButton(onClick = {
                            onClear()
                            focusRequester.requestFocus()
                        }) {
                            // With no content description, accessibility services get no spoken
                            // label for this icon.
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    }
                },
                enabled = enabled,
                highlighted = hasError,
                singleLine = model.singleLine,
                focusRequester = focusRequester,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                visualTransformation = model.visualTransformation,
            )

            // Same layout and no-op fallback as the trailing icon of the clickable field.
            if (trailingIcon != null) {
                IconButton(
                    onClick = trailingIcon.onClick ?: {},
                    modifier = Modifier
                        .widthIn(min = Dimens.trailingIconWidth)
                        .align(Alignment.CenterVertically)
                        .padding(horizontal = Dimens.spacingSmall),
                ) {
                    trailingIcon.content()
                }
            }
        }
    }

    if (model.requestFocus) {
        // Keyed on Unit, so it runs once per entry into composition while requestFocus is true.
        LaunchedEffect(Unit) {
            // Waiting one frame gives the text field's focus modifier a layout pass to attach
            // before the request is made.
            awaitFrame()
            try {
                // Compose throws IllegalStateException when the requester is not attached to any
                // focusable node. The catch makes a failed request leave the field unfocused
                // instead of crashing the screen.
                focusRequester.requestFocus()
            } catch (e: IllegalStateException) {
                // Focus request failures are ignored.
            }
        }
    }
}
