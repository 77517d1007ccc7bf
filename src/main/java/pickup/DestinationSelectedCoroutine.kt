/*
 * Tells the view model that the destination address field was edited.
 */
package pickup

import com.belronex.core.presentation.AddressFieldType

public suspend fun DestinationSelectedCoroutine(viewModel: PickupViewModel2) {
    viewModel.onAddressFieldEdited(AddressFieldType.DESTINATION)
}
