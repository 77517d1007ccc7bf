/*
 * Maps the ratings API calls into Status and Result values through Resource.call. It also keeps
 * the passenger's answer to the store-rating prompt in a preference store under a single key.
 */
package app.ratings

import app.booking.request.Rating
import app.error.AppError
import app.net.resource.NetworkResult
import app.net.resource.Resource
import app.result2.Result
import app.result2.Status
import app.store.PreferenceStore
import app.util.toAppError
import com.belronex.core.data.model.ratings.CreateRatingRequestBody

/**
 * Ride ratings on the backend, and the passenger's answer to the store-rating prompt on the device
 * (storerating.StoreRatingUseCase reads it).
 */
class RatingRepositoryImpl(
    private val api: Resource<RatingsApi>,
    private val store: PreferenceStore,
) : RatingRepository {

    /**
     * A NetworkSuccess is reported as Status.Loading. A NetworkError keeps its mapped AppError,
     * and any other outcome becomes a generic network error.
     */
    override suspend fun createRating(bookingId: String, createRatingRequestBody: CreateRatingRequestBody): Status =
        when (val response = api.call { api.service.createRating(bookingId, createRatingRequestBody) }) {
            is NetworkResult.NetworkSuccess -> Status.Loading
            is NetworkResult.NetworkError -> Status.ErrorStatus(response.error.toAppError())
            else -> Status.ErrorStatus(AppError("network error - unable to rate the booking"))
        }

    /** The feedbacks the fleet offers, in the language asked for. */
    override suspend fun getRatings(userId: String, bookingId: String): Result<List<Rating>> =
        when (val response = api.call { api.service.getRatingFeedbacks(userId, bookingId) }) {
            is NetworkResult.NetworkSuccess -> response.data?.let { Result.SuccessResult(it) }
                ?: Result.ErrorResult(AppError("network response error - invalid null response body"))
            is NetworkResult.NetworkError -> Result.ErrorResult(response.error.toAppError())
            else -> Result.ErrorResult(AppError("network error - unable to get rating feedbacks"))
        }

    /** Whole stars are sent (3.5 as 3). */
    override suspend fun rateBooking(bookingId: String, rating: Float, comment: String?, feedbacks: List<String>?, language: String): Status =
        createRating(bookingId, CreateRatingRequestBody(rating.toInt(), comment?.takeIf { it.isNotBlank() }, feedbacks, language))

    /**
     * markDismissed and submitRating both write STORE_RATING_PROMPT with no account id, and the
     * value they write is what tells the two answers apart.
     */
    override suspend fun markDismissed() {
        store.save(STORE_RATING_PROMPT, DISMISSED, null)
    }

    override suspend fun submitRating() {
        store.save(STORE_RATING_PROMPT, SUBMITTED, null)
    }

    companion object {
        /** The passenger's answer to the store-rating prompt: none yet, DISMISSED or SUBMITTED. */
        const val STORE_RATING_PROMPT = "STORE_RATING_PROMPT"
        /**
         * Written by markDismissed.
         */
        const val DISMISSED = "DISMISSED"
        /**
         * Written by submitRating.
         */
        const val SUBMITTED = "SUBMITTED"
    }
}
