/*
 * Renders the view model's item list inside the passenger app theme.
 */
package app.dialog2

import androidx.compose.runtime.Composable
import app.passenger.theme.PassengerAppTheme
import app.ui2.showPassengersLive

@Composable
fun DialogContent(viewModel: DialogViewModel) {
    PassengerAppTheme {
        showPassengersLive(viewModel.items)
    }
}
