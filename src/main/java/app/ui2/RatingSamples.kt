/*
 * Provides ready-made composable samples that render an address-suggestion cell through
 * Event.renderCell, plus one that draws a destination marker. Every cell sample uses the same id
 * and title strings. They differ only in their action icons and in the integer passed as the
 * second CellItemModel argument. rowContent is the only member that takes a Modifier, which it
 * applies to its enclosing Box.
 */
package app.ui2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.cell.AddressSuggestionCell
import app.cell.CellActionModel
import app.map.marker.AddressType
import app.toolbar.CellItemModel
import com.vip.taxi.R

/**
 * Members are plain lambda properties, so callers invoke them directly as composable content.
 */
object RatingSamples {
    /**
     * Cell with a clear icon as its primary action and 3 as the second argument.
     */
    val clearSample: @Composable () -> Unit = {
        Event.renderCell(
            model = CellItemModel(
                AddressSuggestionCell(
                    id = "title",
                    title = "subtitle",
                    primaryAction = CellActionModel(R.drawable.ic_clear)
                ),
                3
            )
        )
    }
    /**
     * Same cell, but with a chevron icon as the primary action and 1 as the second argument.
     */
    val chevronSample: @Composable () -> Unit = {
        Event.renderCell(
            model = CellItemModel(
                AddressSuggestionCell(
                    id = "title",
                    title = "subtitle",
                    primaryAction = CellActionModel(R.drawable.ic_chevron_right)
                ),
                1
            )
        )
    }
    /**
     * Same icon as clearSample and differs only by passing 2 instead of 3.
     */
    val clearSecondSample: @Composable () -> Unit = {
        Event.renderCell(
            model = CellItemModel(
                AddressSuggestionCell(
                    id = "title",
                    title = "subtitle",
                    primaryAction = CellActionModel(R.drawable.ic_clear)
                ),
                2
            )
        )
    }
    /**
     * Places the destination marker at the top center of whatever area the caller's modifier gives
     * the Box.
     */
    val rowContent: @Composable (Modifier) -> Unit = {
        Box(
            modifier = it,
            contentAlignment = Alignment.TopCenter
        ) {
            RideContent.renderMarker(AddressType.DESTINATION)
        }
    }
    /**
     * Only sample that also sets actionBeforeCallable, showing a gift icon alongside the clear
     * action, with 4 as the second argument.
     */
    val giftSample: @Composable () -> Unit = {
        Event.renderCell(
            model = CellItemModel(
                AddressSuggestionCell(
                    id = "title",
                    title = "subtitle",
                    actionBeforeCallable = CellActionModel(R.drawable.ic_gift),
                    primaryAction = CellActionModel(R.drawable.ic_clear)
                ),
                4
            )
        )
    }
}
