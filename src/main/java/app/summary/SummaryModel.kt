package app.summary

/**
 * A ticket's summary (the flight ticket cards): up to three lines, each shown only when set, and the
 * action a tap runs (none: the card is not clickable).
 */
data class SummaryModel(
    val title: String? = null,
    val subtitle: String? = null,
    val caption: String? = null,
    val onAction: (() -> Unit)? = null,
)
