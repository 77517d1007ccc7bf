package app.map.marker

import app.address4.DomainCoordinates

/**
 * Every field except shouldRecenter is var and can be changed after construction.
 */
data class MapSettingsModel(
    @JvmField var currentLocationEnabled: Boolean = false,
    @JvmField var shouldSetDefaultZoom: Boolean = false,
    @JvmField var gestureEnabled: Boolean = false,
    @JvmField var mapMarkersClickable: Boolean = false,
    @JvmField var isIndoorLevelPickerEnabled: Boolean = false,
    @JvmField var initialCoordinates: DomainCoordinates? = null,
    @JvmField val shouldRecenter: Boolean = true,
    /** The zoom the map opens at; null for the booking map's default zoom. */
    @JvmField var zoom: Float? = null
)
