package app.pickupaddress

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme
import app.ui2.observeAddressSuggestions
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal fun pickupAddressMapContentLambda(
    fragment: PickupAddressFragment
): @Composable () -> Unit = {
    PassengerAppTheme {
        // Draws bookingManager's suggestions, not pickupViewModel's. The footer uses the other
        // list.
        observeAddressSuggestions(fragment.viewModel.bookingManager.addressSuggestions)
    }
}
