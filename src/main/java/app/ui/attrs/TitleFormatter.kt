package app.ui.attrs

/** Titles as the screens show them (their first letter upper case). */
object TitleFormatter {
    fun formatTitle(title: String): String = title.formatLabel()
}
