/*
 * Stores the caller's remember flag through bookingAllowedFlow before asking the view model to
 * send the booking request.
 */
package app.offer

suspend fun businessPaymentAcknowledgedCoroutine(viewModel: OfferViewModelImpl, remember: Boolean) {
    viewModel.bookingAllowedFlow.save(remember)
    viewModel.sendBookingRequest()
}
