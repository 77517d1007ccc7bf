package app.toolbar

/**
 * The selection callback is optional and null by default; isSelected starts false.
 */
data class RatingFeedbackModel(
    val id: String,
    val value: String,
    val isSelected: Boolean = false,
    val onRatingOptionSelected: ((String) -> Unit)? = null
) {
    /** The id the rating sends for this feedback. */
    val ratingId: String get() = id
}
