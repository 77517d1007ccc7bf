/*
 * Turns typed country text into the country field's value plus suggestions taken from the display
 * names of the loaded countries.
 */
package app.payments.carddetail

class CountryInputHandler(private val viewModel: CardDetailsViewModel) : (String, Any?) -> Unit {

    override fun invoke(details: String, unique: Any?) {
        // country is stored even when the text equals the field's current value and nothing else
        // changes.
        viewModel.country = details
        val inputValue = viewModel.countryFieldState.value
        val currentCountryInput = inputValue?.value
        // For example, typing "ge" over value "g" suggests every display name starting with "ge"
        // in any case, but leaves out one exactly equal to "ge".
        if (details != currentCountryInput) {
            val typedCountry = viewModel.country
            viewModel.selectedCountry = typedCountry

            // Suggest countries that start with the typed text, leaving out an exact match
            val items = viewModel.countries.map { it.displayCountry }
                .filterNot { it == typedCountry }
                .filter { it.startsWith(typedCountry, ignoreCase = true) }

            viewModel.countryFieldState.value = viewModel.countryFieldState.value?.copy(
                value = viewModel.selectedCountry,
                suggestions = items
            )
        }
    }
}
