package app.fleet2

import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.cell.AddressSuggestionCell
import app.fleet.OfferCellModel
import app.ui2.clickableCard
import app.ui2.textCell
import com.vip.taxi.R

/**
 * The offer sheet's card of one offer: its name with ETA and seats, and its fare at the end (the
 * promo code's discount and the booking-fee notice under it when they apply). A tap selects the offer.
 * (OfferComposables.kt's card, on decompiled cell internals that are not built, is left out.)
 */
@Composable
fun OfferCard(modifier: Modifier = Modifier, model: OfferCellModel) {
    val details = listOf(model.eta, model.seats).filter { it.isNotEmpty() }.joinToString(" · ")
    val feeNote = if (model.isBookingFeeApplied) stringResource(R.string.booking_screen_booking_fee_message_preview) else null
    val fareNote = listOfNotNull(model.coupon?.takeIf { it.canShowProperty }?.property, feeNote).joinToString(" · ")
    clickableCard(
        modifier = modifier,
        center = { m -> textCell(m, AddressSuggestionCell(title = model.name, subtitle = details.ifEmpty { null })) },
        trailing = { m ->
            textCell(m, AddressSuggestionCell(title = model.fare, subtitle = fareNote.ifEmpty { null }),
                horizontalAlignment = Alignment.End, textAlign = TextAlign.End)
        },
        onClick = model.onOfferItemSelected?.let { select -> { select(model.id) } },
    )
}
