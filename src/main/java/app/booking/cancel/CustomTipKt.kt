/*
 * Builds the custom tip entry sheet. CustomTipScreen reads the input value and button model from
 * SetTipBookingViewModel and passes them, with input and dismiss callbacks, to the stateless
 * CustomTipContent. The text field is controlled: each edit goes to onInputChanged as plain text,
 * and the field shows whatever TextFieldValue the screen passes back in. The content stacks a
 * close icon over the title, a bordered input row and the primary button, and focuses the field on
 * first composition.
 */
package app.booking.cancel

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import app.toolbar.PrimaryButtonModel
import app.tips2.SetTipBookingViewModel
import app.ui.card.Title
import app.ui2.PrimaryButton
import com.vip.taxi.R

@Composable
fun CustomTipScreen(viewModel: SetTipBookingViewModel) {
    // The current value is read directly rather than through observeAsState, unlike tipMenuState
    // below.
    val tipValue = viewModel.amountInputState
    // Until tipMenuState emits, the button shows this initial model, an empty label with a no-op
    // click, so the sheet can render before the view model supplies a real button.
    val primaryButton =
        viewModel.tipMenuState.observeAsState(initial = PrimaryButtonModel("", onClick = {}))
    PassengerAppTheme {
        CustomTipContent(
            primaryButton.value,
            tipValue.value,
            { viewModel.onInputChanged(it) },
            {viewModel.requestDismiss()}
        )
    }

}

@Composable
fun CustomTipContent(
    primaryButton: PrimaryButtonModel,
    tipValue: TextFieldValue,
    onTipChanged: (String) -> Unit,
    onCloseClick: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // text field is the same one the effect below asks for focus.
    val focusRequester = remember { FocusRequester() }
    Column {
        Box {
            // The icon is aligned to the top end of the same Box as the title, so it overlays the
            // title area instead of taking its own row.
            Icon(
                painter = painterResource(R.drawable.ic_clear),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = Dimens.sectionSpacing, end = Dimens.sectionSpacing)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = ripple(bounded = false, radius = Dimens.iconRippleRadius),
                        role = Role.Button,
                        onClick = onCloseClick
                    ),
                tint = ThemeHolder.colors.icon
            )
            Title(
                text = stringResource(R.string.elnoVia_screen_custom_tip_title),
                modifier = Modifier.padding(
                    Dimens.contentPadding,
                    Dimens.contentPadding,
                    Dimens.contentPadding,
                    Dimens.innerPadding
                )
            )
        }
        Box(Modifier.padding(horizontal = Dimens.contentPadding)) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = Dimens.inputMinHeight)
                    .border(1.dp, ThemeHolder.colors.border, ThemeHolder.shapes.input)
            ) {
                // The label stays at the row's start while the weighted field fills the remaining
                // width with end-aligned text, so the typed amount sits at the right edge.
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = Dimens.innerPadding),
                    text = stringResource(R.string.elnoVia_screen_custom_tip_input),
                    color = ThemeHolder.colors.hint,
                    style = ThemeHolder.typography.default.title,
                )
                // Only it.text is forwarded, so cursor and selection from the edit are dropped
                // here; what the field shows next depends entirely on the TextFieldValue passed
                // in.
                BasicTextField(
                    value = tipValue,
                    onValueChange = { onTipChanged(it.text) },
                    modifier = Modifier
                        .weight(1f)
                        .align(Alignment.CenterVertically)
                        .padding(end = Dimens.innerPadding)
                        .focusRequester(focusRequester),
                    textStyle = ThemeHolder.typography.medium.body.copy(
                        color = ThemeHolder.colors.textPrimary,
                        textAlign = TextAlign.End
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                    cursorBrush = SolidColor(ThemeHolder.inputColors.cursor)
                )
            }
        }
        PrimaryButton(
            Modifier
                .fillMaxWidth()
                .padding(
                    Dimens.contentPadding,
                    Dimens.innerPadding,
                    Dimens.contentPadding,
                    Dimens.buttonBottomPadding
                ),
            primaryButton
        )
    }
    // Focus the tip input as soon as the sheet is shown
    DisposableEffect(Unit) {
        // Effects run after the composition is applied, so the field's focusRequester modifier is
        // already attached here; keying on Unit runs this once per entry into composition, not on
        // every edit.
        focusRequester.requestFocus()
        onDispose { }
    }
}
