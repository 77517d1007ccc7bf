package app.ui.attrs

/** The text as a screen shows it in titles and hints (its first letter upper case). */
fun String.toStyledText(): String = formatLabel()

/** The text as a screen shows it in titles (its first letter upper case). */
fun String.toTitle(): String = formatLabel()
