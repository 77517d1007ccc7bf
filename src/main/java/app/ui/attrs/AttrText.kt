package app.ui.attrs

/** Texts of a model as a card shows them (CardContent): a label's first letter in upper case. */
object AttrText {
    fun resolve(text: String): String = text.formatLabel()
}
