package address

import com.belronex.core.presentation.AddressFieldType

internal fun AddressViewModel.selectDestination() {
    // Set before applyViaSelection so that call clears DESTINATION.
    fieldType = AddressFieldType.DESTINATION
    applyViaSelection()
}
