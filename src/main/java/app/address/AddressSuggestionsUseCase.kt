package app.address

import app.address4.DomainAddressSuggestionList
import app.result2.Result

interface AddressSuggestionsUseCase {
  /**
   * Takes a free-text query and a sessionId; the result wraps the suggestion list.
   */
  suspend fun fetchAddressSuggestions(query: String, sessionId: String): Result<DomainAddressSuggestionList>
}
