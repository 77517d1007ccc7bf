/*
 * Callback that calls the view model's onEditFlightInfo when invoked.
 */
package app.booking.prebooking

class EditFlightInfoRequest(private val viewModel: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEditFlightInfo()
    }
}
