package app.offer

/**
 * Error callback that ignores the throwable and calls updateSelectedFleet instead.
 */
internal class
OfferErrorHandler(private val viewModel: OfferViewModelImpl) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        viewModel.updateSelectedFleet()
    }
}
