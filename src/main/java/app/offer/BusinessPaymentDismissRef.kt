/*
 * No-argument callback that resets bookingRequestPending to false each time it runs.
 */
package app.offer

internal class BusinessPaymentDismissRef(private val viewModel: OfferViewModelImpl) :
    () -> Unit {
    override fun invoke() {
        viewModel.bookingRequestPending = false
    }
}
