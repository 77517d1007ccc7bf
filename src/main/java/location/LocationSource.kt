package location

import address.autocomplete.AddressAutoCompleteSuggestion
import app.address4.AddressSource
import app.result2.Result

/**
 * Looks up where an address suggestion lies, asking the provider that gave the suggestion.
 */
interface LocationSource {
    suspend fun suggestionLocation(
        id: String,
        provider: AddressSource?
    ): Result<AddressAutoCompleteSuggestion?>
}
