package app.fees.tooltip

class FeesTooltipErrorHandler(
    private val viewModel: FeesTooltipViewModel
) : (Throwable?) -> Unit {

    /**
     * The load has ended, loaded or failed: the dialog shows its title and the fees loaded so far.
     * The error itself is ignored.
     */
    override fun invoke(error: Throwable?) {
        viewModel.updateState()
    }
}
