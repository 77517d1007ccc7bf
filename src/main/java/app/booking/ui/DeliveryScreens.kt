/*
 * Renders a delivery booking form with Compose. screen turns the view model's LiveData into state,
 * using a default for most values so they are set before the first emission, and wraps content in
 * PassengerAppTheme. content passes the loading, error and content flags and the toolbar model to
 * ToolbarScaffold, whose body is formFields. formFields lays out a scrolling column: four input
 * fields, a schedule summary, an optional divider and card when a payment-method model is present,
 * and the primary button. Three remembered FocusRequesters link the last two fields and the button
 * into one keyboard focus chain.
 */
package app.booking.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import com.vip.taxi.R
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.delivery2.DeliveryOrderViewModel
import model.DeliveryScheduleModel
import nt.PaymentMethodItemModel
import app.mandate.ToolbarScaffold
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.AppTypography
import app.ui2.FocusableFormInputField
import app.ui2.FormInputWithTrailingIcon
import app.ui2.renderCard
import app.ui2.PrimaryButton
import app.ui2.ActionableTextButton

@Composable
fun screen(viewModel: DeliveryOrderViewModel) {
    // Each initial value is what the form draws before the LiveData emits, so the flags start
    // false and the toolbar starts as a default ToolbarModel.
    val isLoading by viewModel.loadingState.observeAsState(initial = false)
    val isError by viewModel.errorState.observeAsState(initial = false)
    val isContent by viewModel.contentState.observeAsState(initial = false)
    val toolbar by viewModel.bookingState.observeAsState(initial = ToolbarModel())
    val firstField by viewModel.navigationEvents
    val secondField by viewModel.errorEvents
    val thirdField by viewModel.dismissEvents
    val fourthField by viewModel.validationEvents
    // There is no initial value here, so state stays null until offerState emits, and formFields
    // hides the divider and card until then.
    val state by viewModel.offerState.observeAsState()
    val schedule by viewModel.paymentMethodState.observeAsState(initial = DeliveryScheduleModel())
    // The placeholder button has an empty title and a click handler that does nothing, and the
    // call below falls back to the same model if the observed value is null.
    val bookButton by viewModel.deliveryAddressState.observeAsState(
        initial = PrimaryButtonModel(title = "", onClick = {})
    )

    PassengerAppTheme {
        content(
            isLoading = isLoading,
            isError = isError,
            isContent = isContent,
            toolbar = toolbar,
            firstField = firstField,
            secondField = secondField,
            thirdField = thirdField,
            state = state,
            fourthField = fourthField,
            schedule = schedule,
            bookButton = bookButton ?: PrimaryButtonModel(title = "", onClick = {}),
        )
    }
}

/**
 * Draws nothing when the schedule is not visible; otherwise shows the chosen time or the ASAP
 * text, followed by the schedule button.
 */
@Composable
private fun scheduleSummary(
    modifier: Modifier = Modifier,
    schedule: DeliveryScheduleModel,
) {
    if (schedule.isVisible) {
        Column(
            modifier = modifier,
        ) {
            // For example, scheduledDate "14:30" shows the prebook caption above "14:30", while
            // null skips that caption and shows only the ASAP string.
            val selectedTime: String? = schedule.scheduledDate
            if (selectedTime != null) {
                Text(
                    text = stringResource(R.string.delivery_form_prebook_state),
                    color = LocalPassengerAppColors.current.getMuted(),
                    style = AppTypography.regularStyles.caption1,
                )
            }

            val timeText: String = selectedTime ?: stringResource(R.string.delivery_form_asap_state)
            Text(
                text = timeText,
                color = LocalPassengerAppColors.current.getSecondary(),
                style = AppTypography.regularStyles.caption2,
            )

            // The schedule button is shown whenever the summary is visible, whether or not a date
            // is set.
            ActionableTextButton(
                modifier = Modifier.padding(
                    top = Dimens.fieldSpacing,
                ),
                model = schedule.scheduleButton,
                textStyle = AppTypography.regularStyles.caption1,
            )
        }
    }
}

/**
 * Passes every form model through unchanged and hands the three flags and the toolbar to
 * ToolbarScaffold, which receives the form as its content lambda.
 */
@Composable
fun content(
    isLoading: Boolean,
    isError: Boolean,
    isContent: Boolean,
    toolbar: ToolbarModel,
    firstField: InputFieldModel?,
    secondField: InputFieldModel?,
    thirdField: InputFieldModel?,
    state: PaymentMethodItemModel?,
    fourthField: InputFieldModel?,
    schedule: DeliveryScheduleModel,
    bookButton: PrimaryButtonModel,
) {
    ToolbarScaffold(
        modifier = Modifier.padding(top = Dimens.fieldSpacing),
        showLabel = isLoading,
        showError = isError,
        showContent = isContent,
        toolbar = toolbar,
        content = {
            formFields(
                firstField,
                secondField,
                thirdField,
                fourthField,
                state,
                schedule,
                bookButton,
            )
        },
    )
}

/**
 * A null field model is replaced with an empty InputFieldModel(), so all four inputs are always
 * laid out even before their data arrives.
 */
@Composable
fun formFields(
    firstField: InputFieldModel?,
    secondField: InputFieldModel?,
    thirdField: InputFieldModel?,
    fourthField: InputFieldModel?,
    state: PaymentMethodItemModel?,
    schedule: DeliveryScheduleModel,
    bookButton: PrimaryButtonModel,
) {
    // remember keeps the same requester objects across recompositions, so the links between the
    // fields and the button stay attached to the same nodes.
    val firstFocusRequester = remember { FocusRequester() }
    val secondFocusRequester = remember { FocusRequester() }
    val thirdFocusRequester = remember { FocusRequester() }

    // verticalScroll lets the button and the card be reached on small screens or when the keyboard
    // is open; there is no top padding because the scaffold already adds it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(
                start = Dimens.screenPadding,
                end = Dimens.screenPadding,
                bottom = Dimens.screenPadding,
            ),
    ) {
        // The first two fields take no focus requesters, so they are not part of the IME Next
        // chain.
        FormInputWithTrailingIcon(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            model = firstField ?: InputFieldModel(),
        )
        FormInputWithTrailingIcon(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            model = secondField ?: InputFieldModel(),
        )
        // The IME "Next" action moves focus from the third field to the fourth, then to the book button.
        FocusableFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            enabled = true,
            model = thirdField ?: InputFieldModel(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = firstFocusRequester,
            nextFocusRequester = secondFocusRequester,
        )
        FocusableFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            enabled = true,
            model = fourthField ?: InputFieldModel(),
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = secondFocusRequester,
            nextFocusRequester = thirdFocusRequester,
        )
        scheduleSummary(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = Dimens.sectionTopSpacing, bottom = Dimens.sectionBottomSpacing),
            schedule = schedule
        )
        // The divider and card appear only together, and only when a payment-method model has been
        // received.
        if (state != null) {
            Divider(color = LocalPassengerAppColors.current.getDivider())
            renderCard(
                modifier = Modifier.padding(top = Dimens.sectionTopSpacing),
                model = state,
            )
        }
        // focusTarget and thirdFocusRequester make this button the last stop of the Next chain
        // that starts at the third field.
        PrimaryButton(
            modifier = Modifier
                .padding(top = Dimens.fieldSpacing)
                .fillMaxWidth()
                .focusTarget()
                .focusRequester(thirdFocusRequester),
            model = bookButton,
        )
    }
}
