package address

import com.belronex.core.presentation.AddressFieldType

internal fun AddressViewModel.selectDestination() {
    // Set before onFieldTypeSelected so that call sees DESTINATION.
    fieldType = AddressFieldType.DESTINATION
    onFieldTypeSelected()
}
