/*
 * Turns the pre-booking view model's LiveData into Compose state, and draws it as one scrolling
 * column. BookingContent observes five streams. It draws the header, the optional loader and the
 * optional summary and buttons. SummarySections adds the summary's rows straight into that same
 * column, so they share its spacing. SummaryRow drops a row whose value is blank, and SummaryCell
 * shows a title with an optional subtitle.
 */
package app.auth.state

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.booking.summary.BookingSummary
import app.cell.AddressSuggestionCell
import app.passenger.theme.PassengerAppTheme
import app.prebooking.PrebookingConfirmationViewModel
import app.ui2.ColoredButton
import app.ui2.PrimaryButton
import com.vip.taxi.R

/**
 * The pre-booking summary: the title with a close action, a loader while the booking is fetched
 * (the view model's third tab), then the booking's summary (route, flight, payment method,
 * vehicle type, fare) and its edit and add-to-calendar buttons.
 */
@Composable
fun BookingContent(
    viewModel: PrebookingConfirmationViewModel,
    onCancelPrebookingClick: () -> Unit
) {
    val title by viewModel.title.observeAsState("")
    // Starts at false, so no loader is drawn until the view model emits.
    val isLoading by viewModel.getThirdTabSelected().observeAsState(false)
    // Null until the first emission, so the column shows only the header and any buttons until
    // then.
    val summary by viewModel.stateLiveData.observeAsState()
    val editButton by viewModel.editButton.observeAsState()
    val addCalendarButton by viewModel.addCalendarButton.observeAsState()

    PassengerAppTheme {
        Surface(modifier = Modifier.fillMaxWidth()) {
            // The scroll keeps a long route and its summary cells reachable on small screens.
            Column(
                modifier = Modifier.fillMaxWidth().padding(16.dp).verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // weight(1f) gives the title all width left after the close button, which sits
                    // at the row's end.
                    Text(title, style = MaterialTheme.typography.h6, modifier = Modifier.weight(1f))
                    TextButton(onClick = onCancelPrebookingClick) { Text("✕") }
                }
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
                }
                // Each of these three appears only once its LiveData holds a non-null value.
                summary?.let { SummarySections(it) }
                editButton?.let { ColoredButton(modifier = Modifier.fillMaxWidth(), model = it) }
                addCalendarButton?.let { PrimaryButton(modifier = Modifier.fillMaxWidth(), model = it) }
            }
        }
    }
}

@Composable
internal fun SummarySections(summary: BookingSummary) {
    // Null date or time parts are dropped before joining. A time with no date gives just the time,
    // with no leading space. With both missing, the Text is empty.
    summary.route?.let { route ->
        Text(listOfNotNull(route.pickupDate, route.pickupTime).joinToString(" "), style = MaterialTheme.typography.subtitle1)
        SummaryRow(stringResource(R.string.generic_header_pickup), route.pickup)
        // One row per stop, in list order, each with the same via label.
        route.vias.forEach { SummaryRow(stringResource(R.string.generic_header_via), it) }
        SummaryRow(stringResource(R.string.generic_header_destination), route.destination)
    }
    // If carrier, arrival and terminal are all null, the joined value is empty, and SummaryRow
    // draws nothing for the flight.
    summary.flight?.let { flight ->
        SummaryRow(
            stringResource(R.string.generic_header_flight_details),
            listOfNotNull(flight.carrierAndNumber, flight.arrivalTime, flight.terminal).joinToString("\n")
        )
    }
    // Order is payment, vehicle, then fare; absent ones are skipped.
    listOfNotNull(summary.paymentMethod, summary.vehicle, summary.fare).forEach { SummaryCell(it) }
}

@Composable
private fun SummaryRow(label: String, value: String?) {
    // A null or empty value hides the whole row, its label included.
    if (value.isNullOrEmpty()) return
    Column {
        Text(label, style = MaterialTheme.typography.caption)
        Text(value, style = MaterialTheme.typography.body1)
    }
}

@Composable
private fun SummaryCell(cell: AddressSuggestionCell) {
    Column {
        Text(cell.title, style = MaterialTheme.typography.body1)
        cell.subtitle?.let { Text(it, style = MaterialTheme.typography.caption) }
    }
}
