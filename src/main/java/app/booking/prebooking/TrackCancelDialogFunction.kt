/*
 * Callback that forwards to the view model's trackCancelDialogView.
 */
package app.booking.prebooking

internal class TrackCancelDialogFunction(private val receiver: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.trackCancelDialogView()
    }
}
