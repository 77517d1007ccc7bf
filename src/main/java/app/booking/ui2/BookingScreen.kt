/*
 * Builds the booking form screen from a view model by collecting the toolbar, four input fields
 * and the save button as Compose state, so a change to any of them recomposes the screen. The
 * values pass down through showToolbarAndBody, which wraps the form in a scrollable toolbar
 * scaffold, to showBookingForm, which stacks the fields and places the button at the bottom. Only
 * the top composable touches the view model; the ones below take plain models.
 */
package app.booking.ui2

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.constraintlayout.compose.ConstraintLayout
import app.mandate.ToolbarScaffold
import app.passenger.theme.PassengerAppDimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.InputField
import app.toolbar.InputFieldModel
import app.ui2.PrimaryButton
import app.toolbar.PrimaryButtonModel
import app.toolbar.ToolbarModel
import caltarix.CaltaRixViewModel

@Composable
fun showBookingScreen(viewModel: CaltaRixViewModel) {
    // observeAsState needs a start value for the first frame, before the LiveData emits; the
    // toolbar starts as a default ToolbarModel.
    val toolbar by viewModel.headerState.observeAsState(ToolbarModel())
    // Each of these four is read through Compose state delegation, so a change to any of them
    // recomposes this screen.
    val airline by viewModel.airlineInput
    val flightNumber by viewModel.flightNumberInput
    val time by viewModel.timeInput
    val terminal by viewModel.terminalInput
    // Until the save button state emits, the button shows an empty label and clicking it does
    // nothing.
    val sendButton by viewModel.saveButtonState.observeAsState(
        PrimaryButtonModel("", onClick = BookingScreenNoArgLambda)
    )

    PassengerAppTheme {
        // observeAsState yields nullable values, so the same defaults are applied again if the
        // LiveData itself holds null.
        showToolbarAndBody(toolbar ?: ToolbarModel(), airline, flightNumber, time, terminal, sendButton ?: PrimaryButtonModel("", onClick = BookingScreenNoArgLambda))
    }
}

@Composable
fun showToolbarAndBody(
    toolbar: ToolbarModel,
    airline: InputFieldModel,
    flightNumber: InputFieldModel,
    time: InputFieldModel,
    terminal: InputFieldModel,
    sendButton: PrimaryButtonModel
) {
    ToolbarScaffold(
        showBackButton = false,
        scrollable = true,
        showProgress = false,
        toolbar = toolbar,
        body = { showBookingForm(airline, flightNumber, time, terminal, sendButton) }
    )
}

@Composable
fun showBookingForm(
    airline: InputFieldModel,
    flightNumber: InputFieldModel,
    time: InputFieldModel,
    terminal: InputFieldModel,
    sendButton: PrimaryButtonModel
) {
    // remember keeps one focus requester per field across recompositions, so each field stays
    // attached to the same requester object.
    val airlineFocus = remember { FocusRequester() }
    val flightNumberFocus = remember { FocusRequester() }
    val timeFocus = remember { FocusRequester() }
    val terminalFocus = remember { FocusRequester() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxHeight()
            .padding(PassengerAppDimens.formPadding)
    ) {
        val (airlineRef, flightNumberRef, timeRef, terminalRef, sendButtonRef) = createRefs()

        InputField(
            model = airline,
            modifier = Modifier
                .focusRequester(airlineFocus)
                .constrainAs(airlineRef) { top.linkTo(parent.top) }
        )
        InputField(
            model = flightNumber,
            modifier = Modifier
                .focusRequester(flightNumberFocus)
                .constrainAs(flightNumberRef) { top.linkTo(airlineRef.bottom) }
        )
        InputField(
            model = time,
            modifier = Modifier
                .focusRequester(timeFocus)
                .constrainAs(timeRef) { top.linkTo(flightNumberRef.bottom) }
        )
        InputField(
            model = terminal,
            modifier = Modifier
                .focusRequester(terminalFocus)
                .constrainAs(terminalRef) { top.linkTo(timeRef.bottom) }
        )
        // The button is linked to the parent bottom, not to the terminal field; with fillMaxHeight
        // on the layout it sits at the bottom of the available height.
        PrimaryButton(
            model = sendButton,
            modifier = Modifier.constrainAs(sendButtonRef) { bottom.linkTo(parent.bottom) }
        )
    }
}
