/*
 * Callback that calls notifyMapMoveStarted on its view model with true.
 */
package app.booking.callbacks

class NotifyMapMoveStartedReference(private val viewModel: BookingViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.notifyMapMoveStarted(true)
    }
}
