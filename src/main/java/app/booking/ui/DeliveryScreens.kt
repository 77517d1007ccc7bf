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
import scaffold.ToolbarScaffold
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.PassengerAppTypography
import widgets.FocusableFormInputField
import app.ui2.FormInputField
import nt.PaymentMethodListItem
import widgets.PrimaryButton
import widgets.TextLinkButton

@Composable
fun screen(viewModel: DeliveryOrderViewModel) {
    val isLoading by viewModel.getLoadingState().observeAsState(initial = false)
    val isError by viewModel.getErrorState().observeAsState(initial = false)
    val isContent by viewModel.getContentState().observeAsState(initial = false)
    // The initial values give the first composition something to draw. Loading, error and content
    // all start as false.
    val toolbar by viewModel.getToolbarState().observeAsState(initial = ToolbarModel())
    val firstField by viewModel.getNavigationEvents()
    val secondField by viewModel.getErrorEvents()
    val thirdField by viewModel.getDismissEvents()
    val fourthField by viewModel.getValidationEvents()
    val state by viewModel.getOfferState().observeAsState()
    val schedule by viewModel.getPaymentMethodState().observeAsState(initial = DeliveryScheduleModel())
    // Until the first emission, the button shows empty text and its click does nothing.
    val bookButton by viewModel.getDeliveryAddressState().observeAsState(
        initial = PrimaryButtonModel(text = "", onClick = {})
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
            bookButton = bookButton,
        )
    }
}

@Composable
private fun scheduleSummary(
    modifier: Modifier = Modifier,
    schedule: DeliveryScheduleModel,
) {
    // When the schedule is hidden, nothing is emitted, including the schedule button, and the
    // caller's padding takes no space.
    if (schedule.isVisible) {
        Column(
            modifier = modifier,
        ) {
            // The date is read once into a local, so the null check and the fallback below see the
            // same value.
            val selectedTime: String? = schedule.scheduledDate
            if (selectedTime != null) {
                Text(
                    text = stringResource(R.string.delivery_form_prebook_state),
                    color = LocalPassengerAppColors.current.getMuted(),
                    style = PassengerAppTypography.styles.caption1,
                )
            }

            // A null scheduledDate shows the ASAP text alone, with no prebook caption above it. A
            // non-null date shows the prebook caption, then the date string itself.
            val timeText: String = selectedTime ?: stringResource(R.string.delivery_form_asap_state)
            Text(
                text = timeText,
                color = LocalPassengerAppColors.current.getSecondary(),
                style = PassengerAppTypography.styles.caption2,
            )

            TextLinkButton(
                modifier = Modifier.padding(
                    top = Dimens.fieldSpacing,
                ),
                model = schedule.scheduleButton,
                textStyle = PassengerAppTypography.styles.caption1,
                allCaps = false,
            )
        }
    }
}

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
        isLoading = isLoading,
        isError = isError,
        isContent = isContent,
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
    // The requesters are remembered so recomposition keeps the same instances that the fields and
    // the button are wired to. The first two fields take none, so their IME action is not chained
    // here.
    val firstFocusRequester = remember { FocusRequester() }
    val secondFocusRequester = remember { FocusRequester() }
    val thirdFocusRequester = remember { FocusRequester() }

    // Scrolling keeps the lower fields and the book button reachable when the form is taller than
    // the space it is given.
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
        FormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            singleLine = true,
            model = firstField,
        )
        FormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            singleLine = true,
            model = secondField,
        )
        // The IME "Next" action moves focus from the third field to the fourth, then to the book button.
        FocusableFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            singleLine = true,
            model = thirdField,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
            focusRequester = firstFocusRequester,
            nextFocusRequester = secondFocusRequester,
        )
        FocusableFormInputField(
            modifier = Modifier.fillMaxWidth().padding(bottom = Dimens.fieldSpacing),
            singleLine = true,
            model = fourthField,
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
        // The divider and the payment row appear together only when a payment model exists; a null
        // model leaves no stray divider.
        if (state != null) {
            Divider(color = LocalPassengerAppColors.current.getDivider())
            PaymentMethodListItem(
                modifier = Modifier.padding(top = Dimens.sectionTopSpacing),
                model = state,
            )
        }
        // The button is a focus target holding the only use of thirdFocusRequester, so the fourth
        // field's "Next" action has somewhere to land; dropping either modifier breaks that link.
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
