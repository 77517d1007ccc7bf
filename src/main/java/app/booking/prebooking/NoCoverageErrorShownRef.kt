/*
 * Dialog callback that forwards to trackNoCoverageErrorShown on the view model.
 */
package app.booking.prebooking

internal class NoCoverageErrorShownRef(private val receiver: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.trackNoCoverageErrorShown()
    }
}
