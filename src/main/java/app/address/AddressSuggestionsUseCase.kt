package app.address

import app.address4.DomainAddressSuggestionList
import app.result2.Result

interface AddressSuggestionsUseCase {
  /**
   * Takes a free-text query and the country code the search is restricted to; the result wraps
   * the suggestion list.
   */
  suspend fun fetchAddressSuggestions(query: String, countryCode: String): Result<DomainAddressSuggestionList>
}
