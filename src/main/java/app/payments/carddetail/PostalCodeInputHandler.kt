package app.payments.carddetail

/**
 * Stores the text in postalCode, then copies it into the postal field state.
 */
class PostalCodeInputHandler(private val viewModel: CardDetailsViewModel) :
    (String, Any?) -> Unit {

    override fun invoke(details: String, unique: Any?) {
        viewModel.postalCode = details
        viewModel.postalFieldState.value = viewModel.postalFieldState.value?.copy(
            value = viewModel.postalCode
        )
    }
}
