package camera

import app.map.marker.MapSettingsModel

/** Where the map starts when no booking is active; the default settings when none are given. */
data class MapPositionEvent(val mapSettings: MapSettingsModel = MapSettingsModel())
