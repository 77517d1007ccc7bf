/*
 * Two composables build a text field with a suggestion popup. autoCompleteField stacks
 * decoratedTextField and a non-focusable DropdownMenu in a Column, records the field's measured
 * size on each layout and uses its width for the popup. A picked suggestion goes through the same
 * onValueChange as typed text, so the caller owns both the text and the suggestion list.
 * decoratedTextField draws a bordered, padded BasicTextField whose colors switch on highlighted.
 * It shows the hint while empty, ends in either a caller icon or a clear button, and scrolls
 * itself into view when it gains focus.
 */
package app.ui2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.window.PopupProperties
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R
import kotlinx.coroutines.launch

/** Field with an dropdown combobox preview */
@Composable
fun autoCompleteField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    suggestions: List<String>,
    modifier: Modifier = Modifier,
    onClear: (() -> Unit)? = null,
    labelModifier: Modifier = Modifier,
    singleLine: Boolean = false,
    highlighted: Boolean = false,
    enabled: Boolean = true,
    focusRequester: FocusRequester = FocusRequester(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onDismissRequest: () -> Unit = { },
) {
    // Starts at Size.Zero, so the popup is 0 dp wide until onGloballyPositioned reports the
    // field's size and the state write recomposes with the real width.
    var labelSize by remember { mutableStateOf(Size.Zero) }
    val colors = LocalPassengerAppColors.current

    // modifier styles the Column around field and popup, while labelModifier goes only to the
    // field and is the one whose size is measured.
    Column(modifier) {
        // onClear is handed on as is, so the clear icon shows only when the caller passes one and
        // the text is non-empty and the field is enabled.
        decoratedTextField(
            value = value,
            hint = hint,
            onValueChange = { onValueChange(it) },
            modifier = labelModifier.onGloballyPositioned { labelSize = it.size.toSize() },
            onClear = onClear,
            singleLine = singleLine,
            highlighted = highlighted,
            enabled = enabled,
            focusRequester = focusRequester,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
        )
        // Popup as wide as the field and at most a third of the view height
        DropdownMenu(
            expanded = suggestions.isNotEmpty(),
            onDismissRequest = onDismissRequest,
            modifier = Modifier
                .width(with(LocalDensity.current) { labelSize.width.toDp() })
                .sizeIn(maxHeight = with(LocalDensity.current) { (LocalView.current.height / 3f).toDp() })
                .border(1.dp, colors.divider, RectangleShape)
                .background(colors.background),
            properties = PopupProperties(focusable = false),
        ) {
            // Choosing an item only calls onValueChange. The menu stays open because expanded is
            // derived from suggestions, and it closes only once the caller passes an empty list.
            // For three items, dividers follow indices 0 and 1, since the test is index < 2.
            suggestions.forEachIndexed { index, item ->
                DropdownMenuItem(
                    onClick = { onValueChange(item) }
                ) {
                    Text(item)
                }

                // No divider after the last item
                if (index < suggestions.size - 1) {
                    Divider(
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.divider
                    )
                }
            }
        }
    }
}

/**
 * Shared styled text field, used above by autoCompleteField with showTrailingIcon left false, so
 * there it can only show the clear button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun decoratedTextField(
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    onClear: (() -> Unit)? = null,
    singleLine: Boolean = false,
    highlighted: Boolean = false,
    enabled: Boolean = true,
    showTrailingIcon: Boolean = false,
    trailingIcon: (@Composable () -> Unit)? = null,
    backgroundColor: Color = PassengerAppTheme.colors.background,
    focusRequester: FocusRequester = FocusRequester(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Each of the five values below switches together on highlighted, moving to the theme's error
    // variants. The clear icon is the exception and moves to the plain hint color.
    val colors = PassengerAppTheme.colors
    val fieldBackground =
        if (!highlighted) backgroundColor
        else colors.errorBackground
    val borderColor =
        if (!highlighted) colors.divider
        else colors.error
    val cursorBrush =
        if (!highlighted) SolidColor(MaterialTheme.colors.primary)
        else SolidColor(colors.error)
    val hintColor =
        if (!highlighted) colors.hint
        else colors.errorHint
    val clearIconColor =
        if (!highlighted) colors.icon
        else colors.hint

    // Remembered so the same requester stays attached to the field across recompositions.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // Scope tied to this composition, so a pending bringIntoView is cancelled when the field
    // leaves it.
    val coroutineScope = rememberCoroutineScope()

    // The caller's modifier comes first, so its size and position settings wrap the border and
    // focus handling added here.
    val fieldModifier = modifier
        .border(1.dp, borderColor, PassengerAppTheme.shapes.small)
        .focusRequester(focusRequester)
        .bringIntoViewRequester(bringIntoViewRequester)
        .onFocusChanged {
            // Keep the focused field visible, e.g. above the keyboard
            if (it.isFocused) {
                // bringIntoView suspends until scrolling ends, so it must run in a coroutine
                // rather than inside the focus callback.
                coroutineScope.launch { bringIntoViewRequester.bringIntoView() }
            }
        }

    // The text is fully hoisted. The field shows only the value passed in, so typing shows nothing
    // until the caller feeds the new text back as value.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = fieldModifier,
        enabled = enabled,
        textStyle = PassengerAppTheme.typography.base.body2.copy(
            color = colors.text
        ),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .background(fieldBackground, PassengerAppTheme.shapes.small)
                    .padding(horizontal = Dimens.fieldPaddingHorizontal, vertical = Dimens.fieldPaddingVertical)
                    .fillMaxWidth(),
                contentAlignment = Alignment.CenterStart,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the text all width left over after the trailing icon, which
                    // keeps its own size.
                    Box(Modifier.weight(1f)) {
                        // The hint sits under the inner text field in the same Box and is only
                        // composed while value is empty, so it disappears with the first
                        // character.
                        if (value.isEmpty()) {
                            Text(text = hint, color = hintColor)
                        }
                        innerTextField()
                    }
                    // showTrailingIcon wins over the clear button. If it is true but trailingIcon
                    // is null, the slot stays empty even when onClear is set.
                    if (showTrailingIcon) {
                        trailingIcon?.invoke()
                    } else if (onClear != null && value.isNotEmpty() && enabled) {
                        // The clickable uses an unbounded ripple with a fixed radius and
                        // Role.Button, so the small icon gets a round touch effect and is
                        // announced as a button.
                        Box(
                            modifier = Modifier
                                .padding(start = Dimens.clearButtonPadding)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = ripple(bounded = false, radius = Dimens.clearButtonRippleRadius),
                                    role = Role.Button,
                                    onClick = onClear,
                                ),
                            contentAlignment = Alignment.Center,
                        ) {
                            // contentDescription is null, so accessibility services get no label
                            // from the icon itself, only the button role from the clickable around
                            // it.
                            Icon(
                                painter = painterResource(R.drawable.ic_clear),
                                contentDescription = null,
                                modifier = Modifier.size(Dimens.clearIconSize),
                                tint = clearIconColor
                            )
                        }
                    }
                }
            }
        },
    )
}
