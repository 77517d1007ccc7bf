/*
 * Adapts SetTipViewModel.requestDismiss into a no-argument click callback.
 */
package app.tip.settip

internal class RequestDismissFunction(
    private val viewModel: SetTipViewModel,
) : Function0<Unit> {

    override fun invoke() {
        viewModel.requestDismiss()
    }
}
