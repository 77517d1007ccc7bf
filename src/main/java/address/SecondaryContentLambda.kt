/*
 * Shows an editable route from the view model's pickup field, via text and destination field.
 */
package address

import androidx.compose.runtime.Composable
import app.mandate.showEditableRoute

@Composable
internal fun SecondaryContentLambda(fragment: AddressFragment<*>) {
    showEditableRoute(
        fragment.viewModel.passengerPickupField,
        fragment.viewModel.viaText,
        fragment.viewModel.passengerDestinationField
    )
}
