/*
 * Base view model for the rating prompt. Subclasses supply the immediate button and dismiss
 * reactions, while the shared suspend methods record a dismissal in the repository or, for a
 * positive answer, run prepareRating before submitRating.
 */
package rating

import android.app.Application
import app.payment.TabViewModel
import app.ratings.RatingRepository

abstract class PlayStoreRatingViewModel(
    application: Application,
    private val ratingRepository: RatingRepository,
    private val prepareRating: suspend () -> Unit,
) : TabViewModel(application) {
    abstract fun onDismissSelected()
    abstract fun onPositiveActionSelected()
    abstract fun onNegativeActionSelected()

    suspend fun onDismissCoroutine() {
        ratingRepository.markDismissed()
    }

    suspend fun onNegativeCoroutine() {
        ratingRepository.markDismissed()
    }

    suspend fun onPositiveCoroutine() {
        prepareRating()
        ratingRepository.submitRating()
    }
}
