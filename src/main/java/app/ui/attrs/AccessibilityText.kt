package app.ui.attrs

/** What a screen reader says for a form field: its label, in the label form. */
fun accessibilityText(text: String): String = text.formatLabel()
