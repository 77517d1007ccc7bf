package app.ui.attrs

/** The text of a list's action button: a label with its first letter capitalised. */
object ButtonTextFormatter {
    fun formatButtonText(text: String): String = text.formatLabel()
}
