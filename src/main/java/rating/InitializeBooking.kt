package rating

import kotlinx.coroutines.CoroutineScope

/** The rating form's load: the booking, then its fleet's feedbacks (initializeBookingForRating). */
class InitializeBookingCoroutine(private val viewModel: RatingViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.initializeBookingForRating()
    }
}
