/*
 * Holds an optional driver image URL and two display lines, each defaulting to null.
 */
package app.pairing.finalization

/**
 * line2 takes any CharSequence, so it can carry styled text, unlike line1.
 */
data class PairingDriverDetailsViewModel(
    val imageUrl: String? = null, val line1: String? = null, val line2: CharSequence? = null
)
