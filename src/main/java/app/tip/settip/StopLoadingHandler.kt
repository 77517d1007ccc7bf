/*
 * Clears the view model's loading flag when a job completes, whatever the outcome.
 */
package app.tip.settip

internal class StopLoadingHandler(
    private val viewModel: SetTipViewModel,
) : Function1<Throwable?, Unit> {

    override fun invoke(thrown: Throwable?) {
        viewModel.setLoading(false)
    }
}
