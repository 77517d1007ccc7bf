package app.json.unsigned

/** The chip under an address marker (its ETA, or the mark of a booking for later). */
abstract class MapMarkerChip {
    abstract fun canShow(): Boolean

    fun isShown(): Boolean = canShow()
}
