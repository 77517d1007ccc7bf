package app.offer

/**
 * Error callback that ignores the throwable and calls sendBookingRequest again.
 */
internal class OfferRefreshAction(private val viewModel: OfferViewModelImpl) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.sendBookingRequest()
    }
}
