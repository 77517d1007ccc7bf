/*
 * Holds shared composable lambdas: a chevron icon, plus sample payment-card renderings built from
 * a fixed AddressSuggestionCell that carries a warning and is marked selected. The clickable
 * sample goes through ResultCard.renderClickableCard, and the other through ResultCard.renderModel
 * at position 0. Each sample also has a Surface-wrapped variant.
 */
package app.ui2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.passenger.theme.LocalPassengerAppColors
import nt.PaymentMethodItemModel
import com.vip.taxi.R

object CardSingletons {
    /**
     * The xxsmall padding is added after the caller's modifier. Any padding the caller already set
     * stays outside this inset.
     */
    val chevronIcon: @Composable (modifier: Modifier) -> Unit = { modifier ->
        Icon(painter = painterResource(R.drawable.ic_chevron_right),
            contentDescription = null,
            modifier = modifier.padding(dimensionResource(R.dimen.padding_xxsmall)),
            tint = LocalPassengerAppColors.current.onSecondary
        )
    }

    val missingDataText: @Composable () -> Unit = {
        ResultCard.renderClickableCard(model = PaymentMethodItemModel(AddressSuggestionCell(id = "id", title = "text",
            contentDescription = "content description", icon = CellActionModel(R.drawable.ic_card_amex), onClick = NoOpAction2,
            warning = "this Card has missing data - please update"), selected = true))
    }

    /**
     * The sample lambda is passed as the Surface content, so the card is drawn on the Surface's
     * background and content color.
     */
    val cardSectionPreview: @Composable () -> Unit = {
        Surface(content = missingDataText)
    }

    val cardPreviewSlot: @Composable () -> Unit = {
        ResultCard.renderModel(model = PaymentMethodItemModel(AddressSuggestionCell(id = "id", title = "text",
            contentDescription = "content description", icon = CellActionModel(R.drawable.ic_card_amex), onClick = NoOpAction4,
            warning = "this Card has missing data - please update"), selected = true), position = 0)
    }

    val cardPreviewDefault: @Composable () -> Unit = {
        Surface(content = cardPreviewSlot)
    }
}
