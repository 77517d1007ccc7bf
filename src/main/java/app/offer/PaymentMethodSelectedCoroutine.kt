/*
 * Reloads payment info and fleets with the flag set to true. It then loads an offer only if the
 * selected offer has no id.
 */
package app.offer

suspend fun paymentMethodSelectedCoroutine(viewModel: OfferViewModelImpl) {
    viewModel.fetchPaymentInfo()
    viewModel.fetchFleets(true)
    if (viewModel.selectedOffer?.id == null) {
        viewModel.loadOffer()
    }
}
