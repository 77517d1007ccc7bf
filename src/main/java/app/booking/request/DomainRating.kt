package app.booking.request

/**
 * The passenger's rating of a finished booking: the stars given and an optional comment.
 */
data class DomainRating(
    val rating: Int,
    val feedback: String? = null,
)
