/*
 * Shows the screen for when no driver was found. DriverNotFoundScreen observes the view model's
 * action state and passes it, inside the app theme, to DriverNotFoundContent.
 * DriverNotFoundContent builds the title and the highlighted message from string resources and
 * renders them with the action button through EditableTitle.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import app.net.resource.FareDisplay
import app.passenger.theme.PassengerAppTheme
import app.reschedule.RescheduleButtonModel
import app.elnovia.drivernotfound.DriverNotFoundViewModel
import app.ui.graphics.EditableTitle
import com.vip.taxi.R

@Composable
fun DriverNotFoundScreen(viewModel: DriverNotFoundViewModel) {
    // Until actionState emits, the button uses a model with empty text and a click handler that
    // does nothing.
    val actionState by viewModel.actionState.observeAsState(RescheduleButtonModel("", true) {})
    PassengerAppTheme {
        DriverNotFoundContent(
            actionState
        )
    }
}

@Composable
fun DriverNotFoundContent(actionState: RescheduleButtonModel) {
    val title = stringResource(id = R.string.elnoVia_driverNotFound_screen_title)
    val bodyText = FareDisplay(stringResource(id = R.string.elnoVia_driverNotFound_screen_message),
        highlight = stringResource(id = R.string.elnoVia_driverNotFound_screen_message_format)
    )

    EditableTitle(
        title,
        bodyText,
        buttonModel = actionState,
        loadingAnimation = {}
    )
}
