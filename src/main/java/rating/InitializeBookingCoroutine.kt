/*
 * Loads the booking to rate and then its feedback tags, wiring each tag to toggle itself through
 * FeedbackSelectedFunction.
 */
package rating

import app.result2.Result.ErrorResult
import app.result2.Result.SuccessResult
import app.toolbar.RatingFeedbackModel

suspend fun RatingViewModel.initializeBookingForRating() {
    when (val result = fetchBooking()) {
        is SuccessResult -> booking = result.data
        // On failure the previously loaded booking, if any, is still used below.
        is ErrorResult -> onDismiss()
    }
    // Stops here when no booking is available, so tags are never fetched without one.
    val currentBooking = booking ?: return


    // Tags start unselected, and if this fetch fails the existing tags and tagOptions are kept.
    when (val result = analyticsTracker.fetchRatingFeedbacks(currentBooking)) {
        is SuccessResult -> {
            val ratingFeedbackText =
                result.data.map { rating ->
                    RatingFeedbackModel(
                        id = rating.id,
                        value = rating.value,
                        isSelected = false,
                        onRatingOptionSelected = FeedbackSelectedFunction(viewModel = this),
                    )
                }

            tags = ratingFeedbackText
            tagOptions.postValue(ratingFeedbackText)
        }

        is ErrorResult -> Unit
    }
}
