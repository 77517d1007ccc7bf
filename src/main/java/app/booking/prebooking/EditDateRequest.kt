/*
 * Callback that calls the view model's onEditDate when invoked.
 */
package app.booking.prebooking

class EditDateRequest(private val viewModel: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onEditDate()
    }
}
