package app.payments.carddetail

class BooleanStateHandler(private val viewModel: CardDetailsViewModel) : (Boolean, Any?) -> Unit {

    override fun invoke(enabled: Boolean, unique: Any?) {
        // When false, suggestions are cleared and the value is reset to selectedCountry. True changes
        // nothing.
        if (!enabled) {
            viewModel.countryFieldState.value = viewModel.countryFieldState.value?.copy(
                value = viewModel.selectedCountry,
                suggestions = emptyList()
            )
        }
    }

}
