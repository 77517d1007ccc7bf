package address

import com.belronex.core.presentation.AddressFieldType

internal fun AddressViewModel.selectPickup() {
    // Set before onFieldTypeSelected so that call sees PICKUP.
    fieldType = AddressFieldType.PICKUP
    onFieldTypeSelected()
}
