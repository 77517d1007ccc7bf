/*
 * Copies typed text into formState, then rebuilds the submit button; the event argument is
 * ignored.
 */
package rating

class CommentChangeHandler constructor(private val viewModel: RatingViewModel) :
    ((String, Any?) -> Unit) {
    override fun invoke(value: String, event: Any?) {
        val newState = viewModel.formState.value.copy(value = value)
        viewModel.formState.value = newState
        viewModel.updateUiState()
    }
}
