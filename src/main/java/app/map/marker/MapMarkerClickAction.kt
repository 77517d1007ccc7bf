package app.map.marker

/** What a tap on a stop marker does. */
typealias MapMarkerClickAction = MapMarkerOnClickListener
