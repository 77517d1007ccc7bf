/*
 * Attached to the date validation dialog and forwards to onBookingValidationErrorDialogShown.
 */
package app.booking.prebooking

internal class ValidationErrorShownAltRef(private val receiver: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onBookingValidationErrorDialogShown()
    }
}
