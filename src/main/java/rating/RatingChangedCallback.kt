/*
 * Publishes a five-star rating bar holding the new value and attaches a new callback, so later
 * changes are handled the same way.
 */
package rating

import app.toolbar.RatingBarModel

class RatingChangedCallback(
    private val viewModel: RatingViewModel,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        viewModel.rating.postValue(
            RatingBarModel(
                rating = it,
                numStars = 5,
                onRatingChanged = RatingChangedCallback(viewModel),
            ),
        )
    }
}
