package app.net.resource

/**
 * A text and the part of it to show emphasised (e.g. a fare inside a sentence). An empty
 * highlight means nothing is emphasised.
 */
data class FareDisplay(
    val text: String = "",
    val highlight: String = "",
)
