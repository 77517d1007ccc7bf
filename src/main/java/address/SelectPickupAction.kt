package address

import com.belronex.core.presentation.AddressFieldType

internal fun AddressViewModel.selectPickup() {
    // Set before applyViaSelection so that call clears PICKUP.
    fieldType = AddressFieldType.PICKUP
    applyViaSelection()
}
