/*
 * Clears isLoading on the save button state for any throwable, including null; a null state is
 * posted as null.
 */
package app.booking.prebooking

internal class ResetStateOnError(private val viewModel: EditPrebookingViewModel) : (Throwable?) -> Unit {
    override fun invoke(p1: Throwable?) {
        viewModel.saveButtonState.postValue(viewModel.saveButtonState.value?.copy(isLoading = false))
    }
}
