package app.ui.attrs

/** A text formatted as the screens show titles (its first letter capitalised). */
fun String.format(): String = formatLabel()
