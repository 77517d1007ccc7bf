package toggle

/** The map marker views' name for a marker's chip (its ETA, or the mark of a booking for later). */
typealias ToggleModel = app.json.unsigned.MapMarkerChip
