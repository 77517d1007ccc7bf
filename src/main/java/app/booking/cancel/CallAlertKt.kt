/*
 * Renders a call alert sheet. CallAlertScreen observes two nullable cell models from
 * CallViewModel's LiveData and passes their current values to CallAlertContent inside the app
 * theme. The content shows a fixed title, then up to two clickable cards, support first and driver
 * second. Each card is drawn only while its model is non-null and uses that model's own onClick.
 */
package app.booking.cancel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.passenger.theme.AppTypography
import app.passenger.theme.Dimens
import app.passenger.theme.LocalPassengerAppColors
import app.passenger.theme.PassengerAppTheme
import app.ui2.clickableCard
import app.ui2.textCell
import app.cell.AddressSuggestionCell
import elnovia.call.CallViewModel
import com.vip.taxi.R

@Composable
fun CallAlertScreen(viewModel: CallViewModel) {
    // observeAsState without an initial value yields null until the LiveData emits, and
    // CallAlertContent treats null as hiding that card.
    val supportSheet by viewModel.supportSheet.observeAsState()
    val driverSheet by viewModel.driverSheet.observeAsState()
    PassengerAppTheme {
        CallAlertContent(supportSheet, driverSheet)
    }
}

@Composable
fun CallAlertContent(
    supportSheet: AddressSuggestionCell?,
    driverSheet: AddressSuggestionCell?
) {
    Column(Modifier.padding(top = Dimens.contentPadding, bottom = Dimens.sectionSpacing)) {
        Text(
            text = stringResource(R.string.call_alert_title),
            modifier = Modifier.padding(
                start = Dimens.contentPadding,
                end = Dimens.contentPadding,
                bottom = Dimens.sectionSpacing
            ),
            color = LocalPassengerAppColors.current.textPrimary,
            style = AppTypography.medium.subtitle
        )
        // A null cell skips the card entirely, so with both sheets null only the title remains.
        supportSheet?.let { cell ->
            clickableCard(
                modifier = Modifier.padding(horizontal = Dimens.contentPadding),
                center = {
                    textCell(model = cell)
                },
                onClick = cell.onClick
            )
        }
        driverSheet?.let { cell ->
            clickableCard(
                modifier = Modifier.padding(horizontal = Dimens.contentPadding),
                center = {
                    textCell(model = cell)
                },
                onClick = cell.onClick
            )
        }
    }
}
