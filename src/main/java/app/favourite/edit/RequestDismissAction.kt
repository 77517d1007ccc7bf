/*
 * Calls the view model's dismiss callback when invoked.
 */
package app.favourite.edit

class RequestDismissAction(private val viewModel: AlreVelViewModel): () -> Unit {
    override fun invoke() {
        viewModel.onDismiss()
    }
}
