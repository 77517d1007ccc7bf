package app.booking.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.cell.AddressSuggestionCell
import app.flightdetails.AddressFieldChange
import app.ui2.clickableCard
import app.ui2.textCell

/**
 * The pre-booking's flight section: the flight's airline and number, its terminal under them (empty
 * while the booking has no valid flight details). A tap opens the flight form.
 */
@Composable
fun BannerContent(modifier: Modifier = Modifier, flight: AddressFieldChange) {
    val info = flight.flightInfo
    clickableCard(
        modifier = modifier,
        center = { m ->
            textCell(m, AddressSuggestionCell(title = listOfNotNull(info?.airline, info?.flightNumber).joinToString(" "),
                subtitle = info?.terminal))
        },
        onClick = flight.onClick,
    )
}
