package app.map.marker

import app.address4.DomainCoordinates

/**
 * Every field except shouldRecenter is var and can be changed after construction.
 */
data class MapSettingsModel(
    var currentLocationEnabled: Boolean = false,
    var shouldSetDefaultZoom: Boolean = false,
    var gestureEnabled: Boolean = false,
    var mapMarkersClickable: Boolean = false,
    var isIndoorLevelPickerEnabled: Boolean = false,
    var initialCoordinates: DomainCoordinates? = null,
    val shouldRecenter: Boolean = true
)
