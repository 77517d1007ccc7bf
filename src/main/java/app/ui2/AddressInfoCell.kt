/*
 * Draws a ride's summary as a column: a date-and-time row built with Cell, then read-only address
 * cells for the pickup, each stop in list order, and the destination. Cell is the general
 * three-slot row; the date row fills only its start and end slots.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.cell.CellModel
import app.passenger.theme.PassengerAppTheme
import com.vip.taxi.R

/** A ride's date and pickup time over its pickup, stops and destination. */
data class AddressInfoCellModel(
    val date: String = "",
    val time: String = "",
    val pickup: String = "",
    val destination: String = "",
    val stops: List<String> = emptyList(),
)

/**
 * Empty strings in the model still produce their rows, while an empty stops list adds no via
 * cells.
 */
@Composable
fun AddressInfoCell(modifier: Modifier = Modifier, model: AddressInfoCellModel) {
    Column(modifier.fillMaxWidth()) {
        Cell(
            start = { Text(model.date, it, style = PassengerAppTheme.typography.body.title) },
            end = { Text(model.time, it, style = PassengerAppTheme.typography.body.title) },
        )
        // The pickup and destination headers are upper-cased but via titles are not; readOnly
        // keeps the cells from taking taps, and showDivider false leaves them without dividers.
        AddressSuggestionCell(data = CellModel(title = stringResource(R.string.generic_header_pickup).uppercase(),
            subtitle = model.pickup), readOnly = true, showDivider = false)
        model.stops.forEach {
            AddressSuggestionCell(data = CellModel(title = stringResource(R.string.via_cell_title), subtitle = it),
                readOnly = true, showDivider = false)
        }
        AddressSuggestionCell(data = CellModel(title = stringResource(R.string.generic_header_destination).uppercase(),
            subtitle = model.destination), readOnly = true, showDivider = false)
    }
}

/** A row of three parts: the start, the center (taking the room left) and the end; each is given its modifier. */
@Composable
fun Cell(
    modifier: Modifier = Modifier,
    start: (@Composable RowScope.(Modifier) -> Unit)? = null,
    center: (@Composable RowScope.(Modifier) -> Unit)? = null,
    end: (@Composable RowScope.(Modifier) -> Unit)? = null,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        start?.invoke(this, Modifier)
        // Without a center, a weighted spacer takes its place, so the end content is still pushed
        // to the end edge; in the date row the date sits at the start and the time at the end.
        if (center != null) center(this, Modifier.weight(1f)) else androidx.compose.foundation.layout.Spacer(Modifier.weight(1f))
        end?.invoke(this, Modifier)
    }
}
