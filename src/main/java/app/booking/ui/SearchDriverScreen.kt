/*
 * Shows the driver search by observing three of SearchDriverViewModel's LiveData values as Compose
 * state and passing them to EditableTitle inside the app theme. Each new value recomposes the
 * screen.
 */
package app.booking.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import app.elnovia.presentation.SearchDriverViewModel
import app.net.resource.FareDisplay
import app.passenger.theme.PassengerAppTheme
import app.payment.ButtonState
import app.toolbar.ToolbarAction
import app.ui.graphics.EditableTitle
import com.vip.taxi.R

/** The search for a driver: the view model's title and message, and cancel while it may be asked. */
@Composable
fun SearchDriverScreen(viewModel: SearchDriverViewModel) {
    val title by viewModel.titleLiveData.observeAsState("")
    val message by viewModel.messageLiveData.observeAsState(FareDisplay())
    // Cancel starts disabled until the view model posts a state. The toolbar action is enabled
    // only for ButtonState.ENABLED, and it calls requestCancellation.
    val cancel by viewModel.cancelButtonLive.observeAsState(ButtonState.DISABLED)
    PassengerAppTheme {
        EditableTitle(
            title,
            message,
            buttonModel = ToolbarAction(stringResource(R.string.elnoVia_screen_button_cancel), cancel == ButtonState.ENABLED,
                viewModel::requestCancellation),
            loadingAnimation = {}
        )
    }
}
