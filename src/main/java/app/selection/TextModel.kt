package app.selection

/** A cell's text. */
data class TextModel(val text: String?)
