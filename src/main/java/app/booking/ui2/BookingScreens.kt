/*
 * BookingDetailsScreen turns the LiveData of an EditPrebookingViewModel into Compose state and
 * hands every value to DetailsContent, which does no observing of its own. DetailsContent puts a
 * ToolbarScaffold around a ConstraintLayout. In that layout a scrollable SummarySections fills the
 * space above ActionButtons, which sit pinned to the bottom. SummarySections shows each optional
 * section only while its model is non-null. When an error message appears, it scrolls the column
 * to the end once for that message.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import app.booking.prebooking.EditPrebookingViewModel
import app.fleet.OfferCellModel
import app.fleet2.OfferCard
import app.flightdetails.AddressFieldChange
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.passenger.theme.ThemeHolder
import nt.PaymentMethodItemModel
import app.mandate.ToolbarScaffold
import app.toolbar.AddressInputFieldModel
import app.toolbar.BannerModel
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import app.ui2.BannerCard
import app.ui2.FormInputWithTrailingIcon
import app.ui2.PrimaryButton
import app.ui2.renderCard
import app.ui2.ColoredButton
import com.vip.taxi.R
import kotlinx.coroutines.launch

@Composable
fun BookingDetailsScreen(
    viewModel: EditPrebookingViewModel,
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
) {
    // observeAsState recomposes the screen on each new value. The initial values let the first
    // frame render before the view model emits; with all three flags false, the scaffold is told
    // to show no loading, content or error yet.
    val isLoading by viewModel.isLoadingState.observeAsState(initial = false)
    val isContent by viewModel.isContentState.observeAsState(initial = false)
    val isError by viewModel.isErrorState.observeAsState(initial = false)
    val toolbar by viewModel.screenTitle.observeAsState(initial = ToolbarModel())
    // vehicle, fare, vehicleOption and errorText have no initial value, so they stay null until
    // emitted, and SummarySections hides their sections until then.
    val vehicle by viewModel.vehicleState.observeAsState()
    val fare by viewModel.fareState.observeAsState()
    val date by viewModel.passengerState.observeAsState(initial = InputFieldModel())
    val addresses by viewModel.addressState.observeAsState(initial = emptyList())
    // booking starts as a non-null AddressFieldChange, so the flight details section is drawn from
    // the first frame. It disappears only if the view model later emits null.
    val booking by viewModel.bookingState.observeAsState(initial = AddressFieldChange())
    val vehicleOption by viewModel.vehicleOptionsState.observeAsState()
    val errorText by viewModel.errorTextState.observeAsState()
    // The placeholder buttons have an empty label and a click that does nothing, so a tap before
    // the real models arrive has no effect.
    val cancel by viewModel.saveState.observeAsState(initial = PrimaryButtonModel("", onClick = {}))
    val save by viewModel.saveButtonState.observeAsState(initial = PrimaryButtonModel("", onClick = {}))

    PassengerAppTheme {
        DetailsContent(
            modifier = modifier,
            onBack = onBack,
            isLoading = isLoading,
            isContent = isContent,
            isError = isError,
            toolbar = toolbar,
            vehicle = vehicle,
            fare = fare,
            date = date,
            addresses = addresses,
            booking = booking,
            vehicleOption = vehicleOption,
            errorText = errorText,
            cancelButton = cancel,
            saveButton = save,
        )
    }
}

/**
 * This function is stateless: every value arrives as a parameter, so it can be composed with fixed
 * models and no view model.
 */
@Composable
fun DetailsContent(
    modifier: Modifier = Modifier,
    onBack: (() -> Unit)? = null,
    isLoading: Boolean,
    isContent: Boolean,
    isError: Boolean,
    toolbar: ToolbarModel,
    vehicle: PaymentMethodItemModel?,
    fare: BannerModel?,
    date: InputFieldModel,
    addresses: List<AddressInputFieldModel>,
    booking: AddressFieldChange?,
    vehicleOption: OfferCellModel?,
    errorText: String?,
    cancelButton: PrimaryButtonModel,
    saveButton: PrimaryButtonModel,
) {
    // The three flags are passed through separately; nothing here stops more than one of them from
    // being true at once.
    ToolbarScaffold(
        modifier = modifier,
        showLabel = isLoading,
        showContent = isContent,
        showError = isError,
        toolbar = toolbar,
    ) {
        // fillMaxSize gives the layout the whole scaffold body, so parent.bottom in
        // FooterConstraints is the bottom edge of that body.
        ConstraintLayout(modifier = Modifier.fillMaxSize()) {
            // summary is constrained against buttons, so the top of the button column sets the
            // bottom limit, and so the height, of the summary.
            val (summary, buttons) = createRefs()
            // The summary fills the space above the buttons pinned to the bottom.
            SummarySections(
                modifier = Modifier.constrainAs(summary, ToolbarConstraints(buttons)),
                vehicle = vehicle,
                fare = fare,
                date = date,
                addresses = addresses,
                booking = booking,
                vehicleOption = vehicleOption,
                errorText = errorText,
            )
            ActionButtons(
                modifier = Modifier.constrainAs(buttons, FooterConstraints()),
                cancelButton = cancelButton,
                saveButton = saveButton,
            )
        }
    }
    onBack?.invoke()
}

/**
 * Cancel is drawn above save, both full width, with itemSpacing between them; cancel takes the
 * secondary colour for both border and text.
 */
@Composable
fun ActionButtons(
    modifier: Modifier = Modifier,
    cancelButton: PrimaryButtonModel,
    saveButton: PrimaryButtonModel,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
    ) {
        ColoredButton(
            modifier = Modifier.fillMaxWidth(),
            model = cancelButton,
            borderColor = LocalPassengerAppColors.current.secondary,
            textColor = LocalPassengerAppColors.current.secondary,
        )
        PrimaryButton(modifier = Modifier.fillMaxWidth(), model = saveButton)
    }
}

@Composable
fun SummarySections(
    modifier: Modifier = Modifier,
    vehicle: PaymentMethodItemModel?,
    fare: BannerModel?,
    date: InputFieldModel,
    addresses: List<AddressInputFieldModel>,
    booking: AddressFieldChange?,
    vehicleOption: OfferCellModel?,
    errorText: String?,
) {
    // animateScrollTo is a suspend function and the onGloballyPositioned callback below is not, so
    // the scroll is launched in this composition-bound scope.
    val coroutineScope = rememberCoroutineScope()
    // This scroll state is shared by the column and the error-text scroll, so scrolling it moves
    // this column.
    val scrollState = rememberScrollState()
    // verticalScroll is added to the caller's modifier, so the height set by ToolbarConstraints is
    // kept and content taller than it scrolls.
    Column(modifier = modifier.verticalScroll(scrollState)) {
        // The date field is always the first row, whatever the optional models hold.
        FormInputWithTrailingIcon(Modifier.padding(bottom = Dimens.itemSpacing), true, date)
        // One field is drawn per address, in list order; an empty list draws none.
        addresses.forEach {
            FormInputWithTrailingIcon(Modifier.padding(bottom = Dimens.itemSpacing), true, it.inputFieldModel, it.action)
        }
        // booking, vehicle and vehicleOption share one pattern: an uppercase header, a divider,
        // then the body, all drawn only when the model is non-null.
        booking?.let {
            Text(
                text = stringResource(R.string.generic_header_flight_details).uppercase(),
                modifier = Modifier.padding(bottom = Dimens.headerSpacing),
                style = ThemeHolder.typography.sectionHeader,
                color = LocalPassengerAppColors.current.headerText,
            )
            Divider(color = LocalPassengerAppColors.current.divider)
            BannerContent(
                Modifier.padding(top = Dimens.sectionSpacing, bottom = Dimens.headerSpacing),
                it,
            )
        }
        vehicle?.let {
            Text(
                text = stringResource(R.string.generic_header_payment_method).uppercase(),
                modifier = Modifier.padding(bottom = Dimens.headerSpacing),
                style = ThemeHolder.typography.sectionHeader,
                color = LocalPassengerAppColors.current.headerText,
            )
            Divider(color = LocalPassengerAppColors.current.divider)
            renderCard(Modifier.padding(top = Dimens.headerSpacing), it)
        }
        // fare gets no header or divider, just the card with bottom spacing.
        fare?.let {
            BannerCard(Modifier.padding(bottom = Dimens.itemSpacing), it, 2)
        }
        vehicleOption?.let {
            Text(
                text = stringResource(R.string.generic_header_vehicle_type).uppercase(),
                modifier = Modifier.padding(bottom = Dimens.headerSpacing),
                style = ThemeHolder.typography.sectionHeader,
                color = LocalPassengerAppColors.current.headerText,
            )
            Divider(color = LocalPassengerAppColors.current.divider)
            OfferCard(model = it)
        }
        errorText?.let {
            // Keyed on the message text. A different string gets a fresh false flag and scrolls
            // again. If errorText goes null, this block leaves composition and the flag is
            // dropped, so the same string shown again later scrolls once more.
            var scrolled by remember(it) { mutableStateOf(false) }
            Text(
                text = it,
                // Keeps the message in view once it has been laid out.
                modifier = Modifier.onGloballyPositioned {
                    // maxValue is read when the scroll is launched; this runs again each time the
                    // text is repositioned, but only the first run for a given text scrolls.
                    if (!scrolled) {
                        // The flag is set before the launch so that later position callbacks for
                        // the same text do not start a second scroll.
                        scrolled = true
                        // The error text is the last child of the column, so scrolling to maxValue
                        // brings it into view.
                        coroutineScope.launch { scrollState.animateScrollTo(scrollState.maxValue) }
                    }
                },
                style = ThemeHolder.typography.body,
                color = LocalPassengerAppColors.current.secondary,
            )
        }
    }
}
