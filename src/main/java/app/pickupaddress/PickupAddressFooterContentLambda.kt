/*
 * Builds the composable footer for a PickupAddressFragment. Inside the app theme, it renders
 * suggestion rows from the pickup view model's favouriteItems, which it reads through the
 * fragment's view model each time it composes.
 */
package app.pickupaddress

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme
import app.ui2.observeAddressSuggestions
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal fun pickupAddressFooterContentLambda(
    fragment: PickupAddressFragment
): @Composable () -> Unit = {
    PassengerAppTheme {
        // Shows pickupViewModel's favourites. The map content draws bookingManager's list
        // instead.
        observeAddressSuggestions(fragment.viewModel.pickupViewModel.favouriteItems)
    }
}
