/*
 * Flips the selection of the feedback tag whose id matches, keeps the other tags unchanged and
 * publishes the new list, while a null tag list stays null.
 */
package rating

class FeedbackSelectedFunction(
    private val viewModel: RatingViewModel,
) : (String) -> Unit {
    override fun invoke(ratingId: String) {
        val newRatingFeedbackOptions =
            viewModel.tags?.map { ratingFeedback ->
                if (ratingId == ratingFeedback.id) ratingFeedback.copy(isSelected = !ratingFeedback.isSelected) else ratingFeedback
            }
        viewModel.tags = newRatingFeedbackOptions
        viewModel.tagOptions.postValue(newRatingFeedbackOptions)
    }
}
