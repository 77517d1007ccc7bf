/*
 * Renders a vertical list of passenger rows from ListItemActionModel values. The LiveData entry
 * point observes the list as Compose state and hands the current value to the list composable. The
 * list composable lazily emits one card per index. Each card is a full-width clickable row with
 * the model's icon, tinted by its tint kind, and one line of text that ends in an ellipsis when
 * too long.
 */
package app.ui2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.LiveData
import app.passenger.theme.Dimens
import app.passenger.theme.PassengerAppTheme
import app.toolbar.ListItemActionModel

@Composable
fun showPassengersLive(liveData: LiveData<List<ListItemActionModel>>) {
    // Starts as an empty list until the LiveData emits, then recomposes on each new value.
    val items = liveData.observeAsState(emptyList())
    showPassengerList(items.value)
}

@Composable
fun showPassengerList(items: List<ListItemActionModel>) {
    LazyColumn(
            modifier = Modifier.padding(top = Dimens.contentSpacing, bottom = Dimens.edgeSpacing)
    ) {
        // No keys are given, so rows are matched by position across recompositions.
        items(items.size) { index: Int ->
            showPassengerCard(items[index])
        }
    }
}

@Composable
fun showPassengerCard(model: ListItemActionModel) {
    // Remembered per model, so the click callback keeps its identity across recompositions until
    // the model changes.
    val onClick = remember(model) { ClickHandlerAction(model) }
    Row(
            modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onClick)
                    .padding(horizontal = Dimens.edgeSpacing, vertical = Dimens.itemSpacing),
            verticalAlignment = Alignment.CenterVertically
    ) {
        val painter = painterResource(model.icon.id)
        // The icon tint depends on the position of the model's tint kind.
        val tint = when (model.iconTint.ordinal) {
            0 -> PassengerAppTheme.colors.primary
            1 -> PassengerAppTheme.colors.secondary
            else -> Color.Unspecified
        }
        Icon(
                painter = painter,
                contentDescription = "",
                modifier = Modifier.padding(end = Dimens.contentSpacing),
                tint = tint
        )
        // A null text shows an empty label instead of failing.
        val text = model.text ?: ""
        Text(
                text = text,
                color = PassengerAppTheme.colors.background,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = PassengerAppTheme.typography.body.regular
        )
    }
}
