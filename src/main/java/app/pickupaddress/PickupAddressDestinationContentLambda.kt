package app.pickupaddress

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import app.passenger.theme.PassengerAppTheme
import app.ui2.ActionButton
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal fun pickupAddressDestinationContentLambda(
    fragment: PickupAddressFragment
): @Composable () -> Unit = {
    PassengerAppTheme {
        // "Set destination" belongs to the summary (PICKUP mode): in ADDRESS mode the destination
        // field takes its place, and before the first mode nothing shows.
        if (fragment.viewModel.isAddressMode.observeAsState().value == false) {
            ActionButton(fragment.viewModel.destinationState)
        }
    }
}
