/*
 * Builds the composable header for a PickupAddressFragment, showing the view model's summaryState
 * toolbar inside the app theme.
 */
package app.pickupaddress

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme
import app.ui2.ObserveCard
import com.belronex.booking.presentation.pickupaddress.PickupAddressFragment

internal fun pickupAddressHeaderContentLambda(
    fragment: PickupAddressFragment
): @Composable () -> Unit = {
    PassengerAppTheme {
        ObserveCard(fragment.viewModel.summaryState)
    }
}
