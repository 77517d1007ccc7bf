/*
 * Immutable marker for an address on the map. It holds the label, the PICKUP or DESTINATION type,
 * a chip, and flags for visibility, loading and location-only display. Position is null and the
 * anchor is BOTTOM unless set.
 */
package app.map.marker

import app.address4.DomainCoordinates
import app.json.unsigned.MapMarkerChip

data class AddressMapMarkerModel(

    override val position: DomainCoordinates? = null,

    val onClick: MapMarkerOnClickListener? = null,

    val description: String,

    val type: AddressType,

    val direction: VerticalAnchor = VerticalAnchor.BOTTOM,

    val chip: MapMarkerChip,

    val isVisible: Boolean = true,

    val isLoading: Boolean = false,

    val isLocationOnly: Boolean = false

) : MapMarker
