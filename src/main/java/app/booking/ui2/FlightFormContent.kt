/*
 * Forwards the four input field models and the button model, in the same order and unchanged, to
 * showBookingForm.
 */
package app.booking.ui2

import androidx.compose.runtime.Composable
import app.toolbar.InputFieldModel
import app.toolbar.PrimaryButtonModel

@Composable
private fun FlightFormContent(
    firstLabel: InputFieldModel,
    secondLabel: InputFieldModel,
    thirdLabel: InputFieldModel,
    fourthLabel: InputFieldModel,
    formState: PrimaryButtonModel,
) {
    showBookingForm(
        firstLabel,
        secondLabel,
        thirdLabel,
        fourthLabel,
        formState
    )
}
