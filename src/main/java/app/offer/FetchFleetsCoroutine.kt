/*
 * Refreshes fleets by reporting a pickup address change to the view model, with the flag set to
 * false.
 */
package app.offer

import com.belronex.core.presentation.AddressFieldType

suspend fun fetchFleetsCoroutine(viewModel: OfferViewModelImpl) {
    viewModel.onAddressChanged(AddressFieldType.PICKUP, false)
}
