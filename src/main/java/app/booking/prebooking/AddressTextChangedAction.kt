/*
 * Callback that forwards the captured text to onAddressTextChanged when invoked.
 */
package app.booking.prebooking

class AddressTextChangedAction(
    private val viewModel: EditPrebookingViewModel,
    private val text: String
) : () -> Unit {
    override fun invoke() {
        viewModel.onAddressTextChanged(text)
    }
}
