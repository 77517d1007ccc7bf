package app.payments.carddetail

/**
 * Stores the text in holderName, then copies it into the name field state.
 */
class NameInputHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {

    override fun invoke(details: String, unique: Any?) {
        viewModel.holderName = details
        viewModel.nameFieldState.value = viewModel.nameFieldState.value?.copy(
            value = viewModel.holderName
        )
    }

}
