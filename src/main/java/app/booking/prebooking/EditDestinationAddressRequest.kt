/*
 * Callback that calls the view model's onEditDestinationAddress when invoked.
 */
package app.booking.prebooking

class EditDestinationAddressRequest(private val viewModel: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEditDestinationAddress()
    }
}
