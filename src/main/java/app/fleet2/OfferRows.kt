package app.fleet2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.cell.AddressSuggestionCell
import app.fleet.OfferCellModel
import app.ui2.CheckMark
import app.ui2.SimpleCellColors
import app.ui2.cellColors
import app.ui2.clickableCard
import app.ui2.textCell

/**
 * One offer of a fleet's list (the vehicle list, OffersScreen): its name and seats, checked when it
 * is the chosen one. A tap chooses it.
 */
@Composable
fun OfferRow(modifier: Modifier = Modifier, offer: OfferCellModel) {
    clickableCard(
        modifier = modifier,
        center = { m -> textCell(m, AddressSuggestionCell(title = offer.name, subtitle = offer.seats.ifEmpty { null })) },
        trailing = { m -> CheckMark(m, offer) },
        onClick = offer.onOfferItemSelected?.let { select -> { select(offer.id) } },
    )
}

/**
 * The chosen offer's card over the vehicle list: its name with ETA and seats, and its fare with the
 * fare type at the end. As in the offer sheet's cells, [cellColors] gives the card's background
 * first and the secondary texts' colour second; [inset] pads the card's end (beside the fee message).
 */
@Composable
fun OfferCard(modifier: Modifier = Modifier, offer: OfferCellModel, cellColors: SimpleCellColors, inset: Dp? = null) {
    val details = listOf(offer.eta, offer.seats).filter { it.isNotEmpty() }.joinToString(" · ")
    val colors = cellColors().copy(subtitleColor = cellColors.subtitleColor)
    clickableCard(
        modifier = modifier.background(cellColors.titleColor).padding(end = inset ?: 0.dp),
        center = { m -> textCell(m, AddressSuggestionCell(title = offer.name, subtitle = details.ifEmpty { null }), colors) },
        trailing = { m ->
            textCell(m, AddressSuggestionCell(title = offer.fare, subtitle = offer.fareType), colors,
                horizontalAlignment = Alignment.End, textAlign = TextAlign.End)
        },
    )
}
