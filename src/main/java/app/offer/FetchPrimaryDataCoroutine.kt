/*
 * Fetches payment info, then fleets, then fetchAlraVel data, in that order. An offer is loaded
 * only when no selected offer with an id exists.
 */
package app.offer

suspend fun fetchPrimaryDataCoroutine(viewModel: OfferViewModelImpl) {
    viewModel.fetchPaymentInfo()
    viewModel.fetchFleets(false)
    viewModel.fetchAlraVel()
    if (viewModel.selectedOffer?.id == null) {
        viewModel.loadOffer()
    }
}
