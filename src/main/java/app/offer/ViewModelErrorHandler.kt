/*
 * An error callback that ignores the throwable and resets the view model's state.
 */
package app.offer

class ViewModelErrorHandler(private val viewModel: OfferViewModelImpl) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        viewModel.resetState()
    }
}
