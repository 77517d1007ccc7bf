/*
 * Callback that, like EditFlightInfoRequest, calls onEditFlightInfo when invoked.
 */
package app.booking.prebooking

class EditFlightInfoRequestAlt(private val viewModel: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEditFlightInfo()
    }
}
