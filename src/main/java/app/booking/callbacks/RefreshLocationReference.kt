/*
 * Callback bound to one view model that calls its refreshLocation.
 */
package app.booking.callbacks

class RefreshLocationReference(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.refreshLocation()
    }
}
