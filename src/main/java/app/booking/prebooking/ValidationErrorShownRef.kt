/*
 * Attached to the count validation dialog and makes the same call as ValidationErrorShownAltRef.
 */
package app.booking.prebooking

internal class ValidationErrorShownRef(private val receiver: EditPrebookingViewModel) : () -> Unit {
    override fun invoke() {
        receiver.onBookingValidationErrorDialogShown()
    }
}
