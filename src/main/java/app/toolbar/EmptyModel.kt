package app.toolbar

/**
 * Pairs a drawable id with a text; neither value has a default.
 */
data class EmptyModel(
    val drawableId: Int,
    val text: String,
)
