/*
 * Renders search-style input cards in Compose. CardContent and ActionButton each observe a
 * LiveData and draw nothing until it holds a value. Both then hand off to CardEditor, which draws
 * a single-line bordered TextField from a SearchItemCellModel. The editor keeps no text of its
 * own: edits, focus gains and clear taps go back through the model's optional callbacks, so the
 * model's text state alone decides what is shown. ActionButton reuses the editor in its disabled
 * form, so the button looks like a field.
 */
package app.ui2

import android.annotation.SuppressLint
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppDimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.toolbar.PickupSearchItemButtonModel
import app.toolbar.SearchItemCellModel
import com.vip.taxi.R

/**
 * While the LiveData value is null, this emits nothing and returns null. Otherwise the editor is
 * drawn with default padding at the start and end.
 */
@Composable
fun CardContent(model: LiveData<SearchItemCellModel>) = model.observeAsState().value?.let { searchItemCellModel ->
    Row(modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_default), end = dimensionResource(R.dimen.padding_default))) {
        CardEditor(searchItemCellModel)
    }
}

/**
 * The suppression covers the mutableStateOf below, which is created without remember. Each
 * recomposition builds a fresh state from the button model's current text, so nothing carries over
 * between recompositions.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun ActionButton(model: LiveData<PickupSearchItemButtonModel>) = model.observeAsState().run {
    // value is read through the State on every access, so smart casts don't apply. That is why the
    // null fallbacks to NoOpAction and "" remain after this check.
    if (value != null) {
        // Only the small shape of the Shapes built here is used, so the button gets cornerSmall
        // rounding. It also has zero elevation, a transparent background and no content padding.
        Button(
            onClick = value?.onClick ?: NoOpAction,
            modifier = Modifier.padding(start = dimensionResource(R.dimen.padding_default), end = dimensionResource(R.dimen.padding_default)),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = Shapes(
                small = RoundedCornerShape(PassengerAppDimens.cornerSmall),
                medium = RoundedCornerShape(PassengerAppDimens.cornerMedium),
                large = RoundedCornerShape(PassengerAppDimens.cornerLarge)
            ).small,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(0.dp)) {
            // Renders the button text through a read-only editor
            CardEditor(SearchItemCellModel(text = mutableStateOf(TextFieldValue(value?.text ?: "")), isEnabled = false))
        }
    }
}

/**
 * The shown text comes only from model.text. onValueChange just forwards to onTextChanged, so if
 * that callback is null or doesn't update model.text, typing leaves the field unchanged.
 */
@Composable
fun CardEditor(model: SearchItemCellModel, modifier: Modifier = Modifier) {
    // The tag is remembered from the first composition. onFocus keeps receiving that first tag
    // even if a later model carries a different one.
    val tagState = remember { mutableStateOf(model.tag) }
    // One requester serves the focus modifier, the clear button and the auto-focus effect. It is
    // attached during composition, before the effect calls requestFocus.
    val focusRequester = remember { FocusRequester() }
    // Reading the state here subscribes this composable, so any change to model.text recomposes
    // the field.
    val text = model.text.value
    val shape = PassengerAppTheme.shapes.small
    val label = model.hint
    val textStyle = ThemeHolder.textStyle

    // onFocusChanged calls onFocus whenever the field gains focus, including focus requested by
    // the clear button or the auto-focus effect.
    TextField(
        value = text,
        onValueChange = { model.onTextChanged?.invoke(it) },
        enabled = model.isEnabled,
        textStyle = textStyle,
        placeholder = label?.let {
            {
                // The hint appears only as a one-line placeholder, cut off with an ellipsis. A
                // null hint passes no placeholder slot at all.
                Text(
                    it,
                    color = LocalPassengerAppColors.current.onPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = ThemeHolder.hintStyle
                )
            }
        },
        modifier = modifier.fillMaxWidth()
            .border(1.dp, PassengerAppTheme.colors.inputBorder, PassengerAppTheme.shapes.small)
            .focusRequester(focusRequester)
            .onFocusChanged { focusState -> if (focusState.isFocused) model.onFocus?.invoke(tagState.value) },
        trailingIcon = if (text.text.isNotEmpty() && model.onClear != null && model.isEnabled) {
            {
                // This button exists only when there is text, onClear is set and the field is
                // enabled. That is what keeps the onClear non-null assertion in the callback from
                // failing.
                IconButton(onClick = DismissAndActionCallback(focusRequester, model)) {
                    Icon(Icons.Filled.Clear, contentDescription = null)
                }
            }
        } else null,
        singleLine = true,
        shape = shape,
        colors = TextFieldDefaults.textFieldColors(
            textColor = PassengerAppTheme.colors.textPrimary,
            disabledTextColor = PassengerAppTheme.colors.textPrimary,
            backgroundColor = PassengerAppTheme.colors.inputBackground,
            cursorColor = PassengerAppTheme.accentColors.cursor,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    )
    // Auto-focus applies only to enabled fields. Because the effect is keyed on Unit, it runs once
    // while the condition holds, and again if the condition turns false and then true.
    if (model.isFocused && model.isEnabled) {
        DisposableEffect(Unit) {
            focusRequester.requestFocus()
            // Nothing needs releasing on leaving composition, so a no-op result is returned.
            NoOpDisposable2()
        }
    }
}
