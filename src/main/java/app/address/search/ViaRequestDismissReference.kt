/*
 * Dismiss handler for the via screen's error dialog; it closes the screen through
 * onDismissCallback.
 */
package app.address.search

internal class ViaRequestDismissReference(private val viewModel: SearchHistoryEditPrebookingViaAddressViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onDismissCallback()
    }
}
