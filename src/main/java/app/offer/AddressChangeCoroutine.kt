/*
 * Forwards an address change for the given field type to onAddressChanged, always passing true.
 */
package app.offer

import com.belronex.core.presentation.AddressFieldType

internal suspend fun OfferViewModelImpl.addressChangeCoroutine(addressType: AddressFieldType) {
    onAddressChanged(addressType, true)
}
