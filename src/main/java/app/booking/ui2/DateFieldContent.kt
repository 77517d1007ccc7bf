/*
 * Passes the view model's date text and its showDatePicker reference to DatePickerField.
 */
package app.booking.ui2

import androidx.compose.runtime.Composable
import app.booking.date.DateViewModel

@Composable
private fun DateFieldContent(
    viewModel: DateViewModel,
) {
    DatePickerField(viewModel.dateText, viewModel::showDatePicker)
}
