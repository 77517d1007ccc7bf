package app.ratings

import app.booking.request.Rating
import app.result2.Status

import com.belronex.core.data.model.ratings.CreateRatingRequestBody

interface RatingRepository {

    /**
     * Failure comes back in the Status, not as a thrown error.
     */
    suspend fun createRating(
        bookingId: String,
        createRatingRequestBody: CreateRatingRequestBody
    ): Status

    suspend fun getRatings(userId: String, bookingId: String): app.result2.Result<List<Rating>>

    /** Rates a booking: stars, comment, the picked feedbacks' ids and the language. */
    suspend fun rateBooking(bookingId: String, rating: Float, comment: String?, feedbacks: List<String>?, language: String): Status

    /** The store-rating prompt was declined or dismissed. */
    suspend fun markDismissed()

    /** The store-rating prompt was accepted. */
    suspend fun submitRating()
}
