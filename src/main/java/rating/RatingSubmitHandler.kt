/*
 * Sends one rating for a booking. It gathers the current comment, the selected tag ids and the
 * device language, and sets the submitting flag. It then calls the repository in a main-thread
 * coroutine and runs the closing callbacks. Whatever the coroutine's outcome,
 * SendRatingFailureHandler clears the submitting flag when the job completes.
 */
package rating

import androidx.lifecycle.viewModelScope
import app.result2.Status
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RatingSubmitHandler constructor(private val submitField: RatingViewModel) : (String, Float) -> Unit {
    override fun invoke(bookingId: String, rating: Float) {
        val userComment = submitField.formState.value.value
        // Null tags give null rather than an empty list, and only the ratingIds of selected tags
        // are kept.
        val selectedFeedbackTags = submitField.tags?.filter({ it.isSelected })?.map { it.ratingId }
        submitField.isSubmitting.postValue(true)
        val locale = Locale.getDefault()
        val language = locale.language
        val job = submitField.viewModelScope.launch(Dispatchers.Main) {
            val data = submitField.ratingRepository.rateBooking(bookingId, rating, userComment, selectedFeedbackTags, language)

            // Statuses that match neither branch still reach the closing steps below.
            when (data) {
                is Status.Loading -> {
                    submitField.booking?.also { submitField.bookingUpdater.save(it) }
                    submitField.onSubmitSucceeded()
                }
                is Status.ErrorStatus -> {
                    submitField.onSubmitFailed()
                }
            }

            submitField.onFinished()
            submitField.requestDismiss()
            submitField.requestStoreRating()
        }
        var errorCallback = SendRatingFailureHandler(submitField)
        job.invokeOnCompletion(errorCallback)
    }
}
