package app.text

import app.ui.attrs.formatLabel

/** The text as a screen shows it in titles and hints (its first letter upper case). */
fun String.toDisplayText(): String = formatLabel()
