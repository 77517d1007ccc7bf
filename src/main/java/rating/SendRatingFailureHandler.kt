/*
 * Clears isSubmitting when a submit job ends, whatever the outcome.
 */
package rating

class SendRatingFailureHandler constructor(private val rateField: RatingViewModel) :
    ((Throwable?) -> Unit) {
    override fun invoke(th: Throwable?) {
        rateField.isSubmitting.postValue(false)
    }
}
