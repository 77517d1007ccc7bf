package app.offer

/**
 * Sets partnerMessageDismissed before updateSurgeBanner, so the refreshed banner sees the new
 * flag.
 */
internal class
NetworkingBannerDismissRef(private val viewModel: OfferViewModelImpl) : () -> Unit {
    override fun invoke() {
        viewModel.partnerMessageDismissed = true
        viewModel.updateSurgeBanner()
    }
}
