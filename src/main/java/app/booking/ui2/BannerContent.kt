package app.booking.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.flightdetails.AddressFieldChange
import app.summary.SummaryModel
import com.vip.taxi.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The pre-booking's flight section as a flight ticket: airline and number, arrival time, terminal,
 * each in buildFlightDetails' wording. Without valid flight details it offers to add them under the
 * flight form's title. A tap opens the flight form.
 */
@Composable
fun BannerContent(modifier: Modifier = Modifier, flight: AddressFieldChange) {
    val info = flight.flightInfo
    val carrierAndNumber = info?.takeIf { it.airline != null || it.flightNumber != null }
        ?.let { listOfNotNull(it.airline, it.flightNumber).joinToString(" - ") }
    val arrivalTime = info?.time?.let {
        stringResource(R.string.flight_details_arrival_time_format, it.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)))
    }
    val terminal = info?.terminal?.let { stringResource(R.string.flight_details_terminal_format, it) }
    val title = carrierAndNumber ?: stringResource(R.string.flight_tracker_title).takeIf { info == null }
    showTicketCardWithContent(modifier, SummaryModel(title, arrivalTime, terminal, flight.onClick))
}
