package rating

import app.toolbar.RatingBarModel

class RatingChangedCallback(
    private val viewModel: RatingViewModel,
) : (Float) -> Unit {
    override fun invoke(it: Float) {
        // Each change posts a new model on a fixed 5-point scale.
        viewModel.rating.postValue(
            RatingBarModel(
                currentValue = it,
                maxValue = 5,
                onRatingChange = RatingChangedCallback(viewModel),
            ),
        )
    }
}
