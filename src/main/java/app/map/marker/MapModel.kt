/*
 * Bundles the map's settings, markers and routes, each route a pair of markers. Every field has a
 * default, so MapModel() means default settings with no markers or routes.
 */
package app.map.marker

import app.address4.DomainCoordinates

data class MapModel(
    val mapSettings: MapSettingsModel = MapSettingsModel(),
    val pickupPinCoordinates: DomainCoordinates? = null,
    val pickupMarker: AddressMapMarkerModel? = null,
    val destinationMarker: AddressMapMarkerModel? = null,
    val viaMarkers: List<ViaMapMarkerModel>? = null,
    val routes: List<Pair<MapMarker, MapMarker>> = emptyList(),
    val driverMarker: DriverMarkerModel? = null
)
