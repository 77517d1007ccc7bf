/*
 * Holds a star rating's value, star count and change callback.
 */
package app.toolbar

data class RatingBarModel(
    val rating: Float,
    val numStars: Int,
    val onRatingChanged: (Float) -> Unit
)
