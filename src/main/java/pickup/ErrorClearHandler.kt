/*
 * Throwable callback that ignores the error and clears the rating banner.
 */
package pickup

class ErrorClearHandler(private val viewModel: PickupViewModel2) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.ratingBanner.postValue(null)
    }
}
