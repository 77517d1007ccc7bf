package app.validation

/**
 * The rating form's rule: at least one star, and a comment of at most [maxCommentLength] characters
 * (none is fine).
 */
class FieldValidator(private val maxCommentLength: Int = 1000) {

    fun isValid(rating: Float?, comment: String?): Boolean =
        rating != null && rating >= 1f && (comment?.length ?: 0) <= maxCommentLength
}
