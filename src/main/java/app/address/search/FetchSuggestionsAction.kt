package app.address.search

import kotlinx.coroutines.delay

/**
 * Debounces search input by waiting a short duration before actually
 * fetching more address suggestions.
 *
 * @param viewModel the view model using debounced suggestions
 * @param input the current address entered within the search field
 */
internal suspend fun fetchSuggestions(viewModel: SearchAddressViewModel,
                                      input: String) {
    // debounce inputs
    delay(350L)
    // fetch
    viewModel.fetchAddressSuggestions(
        searchTerm = input,
        isUserInput = true,
        lookupCurrentLocation = false) // user didn't request current location
}
