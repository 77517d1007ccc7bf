package app.toolbar

import app.ui.attrs.formatLabel

/** A toolbar's title as it shows (its first letter capitalised). */
fun String.toToolbarTitle(): String = formatLabel()
