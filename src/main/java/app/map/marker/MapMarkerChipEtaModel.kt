/*
 * ETA chip whose eta may be null; canShow() returns the flag it was built with.
 */
package app.map.marker

import app.json.unsigned.MapMarkerChip

data class MapMarkerChipEtaModel(val canShow: Boolean, val eta: Int?) : MapMarkerChip() {
    override fun canShow() = canShow
}
