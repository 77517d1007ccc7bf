/*
 * Loads a booking's ratings from the rating repository, keyed by its offer key and the device
 * language.
 */
package app.ratingfeedback

import app.booking.request.DomainBooking
import app.booking.request.Rating
import app.error.AppError
import app.ratings.RatingRepository
import app.result2.Result
import java.util.Locale

class FetchRatingFeedbacksUseCaseImpl(
    private val repository: RatingRepository
) : FetchRatingFeedbacksUseCase {
    /**
     * A null offer or offerKey skips the repository call and returns an ErrorResult; under a
     * default locale of en_GB the language passed is en.
     */
    override suspend fun fetchRatingFeedbacks(booking: DomainBooking): Result<List<Rating>> =
        booking.offer?.offerKey?.let { fleetId ->
            repository.getRatings(fleetId, Locale.getDefault().language)
        } ?: Result.ErrorResult(AppError(errorMessage = "Fleet id must not be null"))
}
