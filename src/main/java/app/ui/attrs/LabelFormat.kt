package app.ui.attrs

import java.util.Locale

/** A label as the screens show it: its first letter in upper case. */
fun String.formatLabel(): String = replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }

@JvmName("formatLabelOf")
fun formatLabel(label: String): String = label.formatLabel()

/** A screen title: the label form (first letter capitalised). */
fun String.formatAsTitle(): String = formatLabel()
