package app.pickupaddress

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme
import app.ui2.observeAddressSuggestions
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal fun pickupAddressMapContentLambda(
    fragment: PickupAddressFragment
): @Composable () -> Unit = {
    PassengerAppTheme {
        // Draws bookingManager's suggestion rows, not pickupViewModel's favourites. The footer uses the other
        // list.
        observeAddressSuggestions(fragment.viewModel.bookingManager.suggestionRows)
    }
}
