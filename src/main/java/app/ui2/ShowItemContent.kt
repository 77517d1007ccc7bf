/*
 * Shows a loading placeholder while loading. Otherwise it picks a renderer by the item's marker
 * chip type, either prebooking or ETA, and renders nothing for any other type.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.map.marker.MapMarkerChipEtaModel
import app.map.marker.MapMarkerChipPrebookingModel

@Composable
fun ShowItemContent(isLoading: Boolean, item: ItemModel) {
    if (isLoading) {
        LoadingPlaceholder()
    } else {
        when (item) {
            is MapMarkerChipPrebookingModel -> renderPrebooking(item)
            is MapMarkerChipEtaModel -> renderEta(item)
        }
    }
}
