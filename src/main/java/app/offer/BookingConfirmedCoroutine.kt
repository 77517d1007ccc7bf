/*
 * Reacts to a confirmed booking by calling only the view model's dismiss action.
 */
package app.offer

suspend fun bookingConfirmedCoroutine(viewModel: OfferViewModelImpl) {
    viewModel.onDismissAction()
}
