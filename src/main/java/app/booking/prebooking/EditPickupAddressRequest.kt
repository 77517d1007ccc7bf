/*
 * Callback that calls the view model's onEditPickupAddress when invoked.
 */
package app.booking.prebooking

class EditPickupAddressRequest(private val viewModel: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEditPickupAddress()
    }
}
