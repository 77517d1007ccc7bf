/*
 * Passes the view model's time text and its showTimePicker reference to TimePickerField.
 */
package app.booking.ui2

import androidx.compose.runtime.Composable
import app.booking.date.DateViewModel

@Composable
private fun TimeFieldContent(
    viewModel: DateViewModel,
) {
    TimePickerField(viewModel.timeText, viewModel::showTimePicker)
}
