package app.text

/** A text or bar colour as a packed ARGB value (CardScreen turns it into a Compose Color). */
data class TextColor(val value: Long)
