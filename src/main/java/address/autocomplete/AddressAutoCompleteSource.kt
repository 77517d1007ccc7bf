package address.autocomplete

import app.result2.Result

/**
 * provider of auto complete items from a source
 *
 * @return - array holder of auto complete items which can be suggestions, recents, or favourites - see [AddressAutoCompleteItem]
 */
interface AddressAutoCompleteSource {
    /**
     * Returns items matching the query, wrapped in Result, with their optional source.
     */
    suspend fun search(query: String, useCache: Boolean): Result<AddressAutoCompleteItems>
}
