/*
 * A numbered via marker. Its equality and hash use only position and number, so markers differing
 * only in their click action compare equal.
 */
package app.map.marker

import app.address4.DomainCoordinates

data class ViaMapMarkerModel(
    override val position: DomainCoordinates?,
    val onClick: MapMarkerClickAction?,
    val number: Int
) : MapMarker {

    // onClick is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ViaMapMarkerModel

        if (position != other.position) return false
        return number == other.number
    }

    override fun hashCode(): Int {
        var result = position?.hashCode() ?: 0
        // Example: null position with number 2 hashes to 31 * 0 + 2 = 62.
        result = 31 * result + number
        return result
    }
}
