package location

import address.autocomplete.AddressAutoCompleteSuggestion
import app.address3.AddressRepository
import app.address4.AddressSource
import app.net.resource.getLanguageTagLowercase
import app.result2.Result
import java.util.Locale

/**
 * Asks the backend's geo service (GET v1/geo/suggestions/{id}) where a suggestion lies. The
 * backend answers for every provider, so the provider is not sent.
 */
class SuggestionLocationSource(private val addressRepository: AddressRepository) : LocationSource {

    override suspend fun suggestionLocation(id: String, provider: AddressSource?): Result<AddressAutoCompleteSuggestion?> =
        when (val result = addressRepository.getAddress(id, getLanguageTagLowercase(Locale.getDefault()))) {
            is Result.SuccessResult -> Result.SuccessResult(AddressAutoCompleteSuggestion(id, result.data, provider))
            is Result.ErrorResult -> Result.ErrorResult(result.error)
        }
}
