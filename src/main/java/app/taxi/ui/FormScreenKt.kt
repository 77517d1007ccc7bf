/*
 * Renders a tip form: FormScreen turns the LiveData of a SetTipViewModel into Compose state and
 * passes plain values to FormContent. FormContent places a column of selectable item buttons above
 * a row with a numeric text field and a submit button, all inside ToolbarScaffold. Text edits go
 * back through onTipChange to viewModel.onTipChanged, and the field shows whatever viewModel.tip
 * holds, so typed text appears only once it is stored there. The field takes focus when first
 * shown and scrolls itself into view whenever it gains focus. CellWithDivider is a separate helper
 * that draws a Cell above a divider.
 */
package app.taxi.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.mandate.ToolbarScaffold
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.tip.settip.SetTipViewModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.Cell
import app.ui2.CellModel
import app.ui2.PrimaryButton
import com.vip.taxi.R
import kotlinx.coroutines.launch

@Composable
fun FormScreen(viewModel: SetTipViewModel) {
    // Each observeAsState initial value is used until its LiveData emits, so the first frame shows
    // no loading, content or error state.
    val isLoading by viewModel.loading.observeAsState(false)
    val isContent by viewModel.content.observeAsState(false)
    val isError by viewModel.error.observeAsState(false)
    val toolbar by viewModel.toolbar.observeAsState(ToolbarModel())
    // The empty default means ItemList draws no rows until the view model publishes items.
    val items by viewModel.items.observeAsState(ArrayList())
    // Until submitButton emits, the button has empty text and a click that does nothing.
    val submitButton by viewModel.submitButton.observeAsState(PrimaryButtonModel("", onClick = {}))
    // Unlike the other values, tip is not observed through LiveData; its current value is read
    // during composition.
    val tip = viewModel.tip

    PassengerAppTheme {
        FormContent(
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbar = toolbar,
            items = items,
            submitButton = submitButton,
            tipText = tip.value,
            onTipChange = { viewModel.onTipChanged(it) }
        )
    }
}

@Composable
fun FormContent(
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: ToolbarModel,
    items: List<FormItem>,
    submitButton: PrimaryButtonModel,
    tipText: TextFieldValue,
    onTipChange: (TextFieldValue) -> Unit
) {
    ToolbarScaffold(
        isLoading = isLoading,
        isContent = isContent,
        isError = isError,
        toolbar = toolbar
    ) {
        // Items come first and the input row follows directly below them in the same full-size
        // column.
        Column(modifier = Modifier.fillMaxSize()) {
            ItemList(items = items)

            InputField(
                model = submitButton,
                value = tipText,
                onValueChange = onTipChange
            )
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun InputField(
    model: PrimaryButtonModel,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the requester attached to the
    // field is the same one LaunchedEffect asks for focus.
    val focusRequester = remember { FocusRequester() }
    // bringIntoView is a suspend function and the onFocusEvent callback is not, so it needs a
    // coroutine scope bound to this composition.
    val scope = rememberCoroutineScope()
    val bringIntoViewRequester = BringIntoViewRequester()

    Row(
        modifier = Modifier
            .wrapContentHeight()
            .padding(top = Dimens.spacingMedium, bottom = Dimens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 100dp box with the button's minimum height keeps the field and the button the
        // same height in the row.
        Box(
            modifier = Modifier
                .width(100.dp)
                .height(Dimens.buttonMinHeight)
                .border(1.dp, PassengerAppTheme.colors.stroke, RoundedCornerShape(Dimens.cornerRadiusSmall))
        ) {
            // The field is controlled: it displays only the value passed in, and each edit is
            // forwarded rather than stored here.
            BasicTextField(
                value = value,
                onValueChange = { onValueChange(it) },
                modifier = Modifier
                    .align(Alignment.Center)
                    .focusRequester(focusRequester)
                    .bringIntoViewRequester(bringIntoViewRequester)
                    .onFocusEvent { focusState ->
                        // Keep the field visible when it gains focus
                        if (focusState.isFocused) {
                            // The scroll runs for every focus event that reports focused,
                            // including the programmatic focus at first display.
                            scope.launch { bringIntoViewRequester.bringIntoView() }
                        }
                    },
                textStyle = PassengerAppTheme.typography.caption1.copy(
                    color = PassengerAppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Number),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colors.primary)
            )
        }

        Spacer(modifier = Modifier.width(Dimens.spacingSmall))

        // weight(1f) gives the button all the width left after the 100dp box and the spacer.
        PrimaryButton(
            Modifier
                .defaultMinSize(minHeight = Dimens.buttonMinHeight)
                .weight(1f),
            model
        )
    }

    // Focus the field as soon as it is shown
    LaunchedEffect(true) {
        // The constant key runs this effect once when InputField enters composition, not on later
        // recompositions.
        focusRequester.requestFocus()
    }
}

@Composable
fun ItemList(items: List<FormItem>) {
    // The list sits 20dp below the toolbar area with medium spacing before the input row.
    Column(
        modifier = Modifier.padding(top = 20.dp, bottom = Dimens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Rows are drawn in list order without keys, each one a full-width button.
        items.forEach { item ->
            ItemRow(item = item)
        }
    }
}

@Composable
fun ItemRow(modifier: Modifier = Modifier, item: FormItem) {
    Box(
        modifier = modifier
            .padding(top = Dimens.spacingSmall, bottom = Dimens.spacingSmall)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // A disabled item is drawn but ignores clicks, and an item with a null onClick is
        // clickable yet does nothing.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = Dimens.buttonMinHeight),
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp,
                pressedElevation = 0.dp,
                disabledElevation = 0.dp
            ),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = if (item.isSelected) {
                    // A selected item is filled and bordered with the same accent color, so the
                    // border blends into the fill.
                    PassengerAppTheme.colors.accent
                } else {
                    // An unselected item has the normal button background with a stroke-colored
                    // border.
                    PassengerAppTheme.colors.buttonBackground
                }
            ),
            shape = RoundedCornerShape(Dimens.cornerRadius),
            border = BorderStroke(
                1.dp,
                if (item.isSelected) {
                    PassengerAppTheme.colors.accent
                } else {
                    PassengerAppTheme.colors.stroke
                }
            ),
            enabled = item.isEnabled,
            onClick = { item.onClick?.invoke() }
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // One color serves both texts: onAccent over the accent fill, textPrimary
                // otherwise.
                val textColor = if (item.isSelected) {
                    PassengerAppTheme.colors.onAccent
                } else {
                    PassengerAppTheme.colors.textPrimary
                }

                // Subtitle on left (used as amount/trailing text)
                Text(
                    text = item.subtitle ?: "",
                    modifier = Modifier.padding(start = Dimens.textPaddingStart, end = Dimens.textPaddingEnd),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = PassengerAppTheme.typography.subHead
                )
                // Title on right (main label)
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    color = textColor,
                    textAlign = TextAlign.Start,
                    style = PassengerAppTheme.typography.bodyText
                )
                // The check icon is always present; selection only changes its tint, from the
                // stroke color to onAccent.
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    tint = if (item.isSelected) {
                        PassengerAppTheme.colors.onAccent
                    } else {
                        PassengerAppTheme.colors.stroke
                    }
                )
            }
        }
    }
}

@Composable
fun CellWithDivider(model: CellModel) {
    Column {
        // The cell is drawn with the secondary text color, and the divider below it uses the
        // stroke color.
        Cell(model, PassengerAppTheme.colors.textSecondary, 0)
        Divider(color = PassengerAppTheme.colors.stroke)
    }
}
