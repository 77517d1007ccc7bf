package app.fees.tooltip

class FeesTooltipErrorHandler(
    private val viewModel: FeesTooltipViewModel
) : (Throwable) -> Unit {

    /**
     * Any failure, whatever its type, closes the dialog. The error itself is ignored.
     */
    override fun invoke(error: Throwable) {
        viewModel.dismiss()
    }
}
