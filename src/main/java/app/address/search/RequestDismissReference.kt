/*
 * Function object that forwards a dismiss request to the view model's onDismissCallback.
 */
package app.address.search

internal class RequestDismissReference(private val viewModel: SearchAddressViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.onDismissCallback()
    }
}
