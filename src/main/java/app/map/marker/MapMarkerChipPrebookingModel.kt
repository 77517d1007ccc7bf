/*
 * Prebooking chip whose canShow() returns the flag it was constructed with.
 */
package app.map.marker

import app.json.unsigned.MapMarkerChip

data class MapMarkerChipPrebookingModel(val canShow: Boolean) : MapMarkerChip() {
    override fun canShow() = canShow
}
