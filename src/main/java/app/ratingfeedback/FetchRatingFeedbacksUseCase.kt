/*
 * Contract for loading the rating entries that belong to a booking, wrapped in a Result.
 */
package app.ratingfeedback

import app.booking.request.DomainBooking
import app.booking.request.Rating
import app.result2.Result

interface FetchRatingFeedbacksUseCase {
    suspend fun fetchRatingFeedbacks(booking: DomainBooking): Result<List<Rating>>
}
