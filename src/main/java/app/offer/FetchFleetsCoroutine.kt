package app.offer

import app.address.AddressType

/**
 * Treats a fleet fetch as a pickup address change, passing false.
 */
suspend fun fetchFleetsCoroutine(viewModel: OfferViewModelImpl) {
    viewModel.onAddressChanged(AddressType.Pick, false)
}
