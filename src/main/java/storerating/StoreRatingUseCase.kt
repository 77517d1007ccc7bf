package storerating

import app.ratings.RatingRepositoryImpl
import app.result2.Result
import app.store.PreferenceStore

/**
 * Whether a ride rated with these stars asks the passenger to rate the app in the store: a rating of
 * [minStars] or more, as long as the passenger has not answered the prompt yet (yes or no).
 */
class StoreRatingUseCase(private val store: PreferenceStore, private val minStars: Int) {

    suspend fun store(stars: Int): Result<Boolean> {
        val answered = store.load(RatingRepositoryImpl.STORE_RATING_PROMPT) is Result.SuccessResult
        return Result.SuccessResult(stars >= minStars && !answered)
    }
}
