package app.pairing.codevalidation

/**
 * Completion callback for validating a pairing code.
 */
internal class ResetSubmitStateHandler(private val viewModel: PairingCodeValidationViewModel) : (Throwable?) -> Unit {

    override fun invoke(error: Throwable?) = with(viewModel) {
        // This runs on success and failure alike, and error is ignored.
        isValidating.postValue(false)
    }

}
