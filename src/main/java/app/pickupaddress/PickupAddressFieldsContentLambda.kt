package app.pickupaddress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.mandate.showEditableRoute
import app.passenger.theme.PassengerAppTheme
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal fun pickupAddressFieldsContentLambda(
    fragment: PickupAddressFragment
): @Composable () -> Unit = {
    PassengerAppTheme {
        // The route's fields (pickup, bookingManager's vias, destination) show in ADDRESS mode,
        // with the full content below them.
        if (fragment.viewModel.isAddressMode.observeAsState().value == true) {
            showEditableRoute(
                fragment.viewModel.pickupUiState,
                fragment.viewModel.bookingManager.suggestionItems,
                fragment.viewModel.destinationUiState
            )
        }
    }
}
