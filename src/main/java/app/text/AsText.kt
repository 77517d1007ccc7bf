package app.text

/** The string as a model's text (the toolbar's title). */
fun String.asText(): String = this
