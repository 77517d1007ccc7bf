package rating

import androidx.lifecycle.Observer

/**
 * R8's merged observer of the rating form's sources (its kind picks the source): 0 the stars, 1 the
 * submitting flag; either change rebuilds the submit button.
 */
class UpdateBookingApi(private val owner: RatingViewModel, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0, 1 -> owner.updateUiState()
        }
    }
}
