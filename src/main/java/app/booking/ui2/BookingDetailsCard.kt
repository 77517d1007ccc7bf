package app.booking.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.auth.state.SummarySections
import app.passenger.theme.Dimens
import gr.BookingDetailsModel

/**
 * The booking's details in a card: the route, flight, payment method, vehicle type and fare of its
 * summary; folded, only the route shows.
 */
@Composable
fun BookingDetailsCard(modifier: Modifier = Modifier, details: BookingDetailsModel, expanded: Boolean = false) {
    Card(modifier = modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(Dimens.contentPadding), verticalArrangement = Arrangement.spacedBy(Dimens.spacingS)) {
            SummarySections(if (expanded) details else BookingDetailsModel(route = details.route))
        }
    }
}
