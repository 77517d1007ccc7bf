/*
 * No-argument callback that clears the view model's bookingRequestPending flag when invoked.
 */
package app.offer

internal class BusinessPaymentDismissAction(private val viewModel: OfferViewModelImpl) :
        () -> Unit {
    override fun invoke() {
        viewModel.bookingRequestPending = false
    }
}
