/*
 * Builds address suggestions for a query by first resolving an optional device position, then
 * asking the address repository with the default locale's lowercase language tag. The position
 * comes from the location provider and falls back to the current-location use case. When neither
 * yields coordinates, the search goes out without them.
 */
package app.address

import app.address3.AddressRepository
import app.address4.DomainAddressSuggestionList
import app.address4.DomainCoordinates
import app.error.AppError
import app.location.model.LocationResult2
import app.location2.CurrentLocationUseCase
import app.net.resource.getLanguageTagLowercase
import app.result2.Result
import map.state.MapState
import java.util.Locale
import provider.LocationProvider

class AddressSuggestionsUseCaseImpl(
  private val addressApi: AddressRepository,
  private val locationSource: CurrentLocationUseCase,
  private val locationProvider: LocationProvider
) : AddressSuggestionsUseCase {

  override suspend fun fetchAddressSuggestions(query: String, countryCode: String): Result<DomainAddressSuggestionList> {
    val coord = computeLocation()
    // Latitude and longitude go through as nulls when no position was found, so the lookup still
    // runs.
    val result = addressApi.createAddress(query, getLanguageTagLowercase(Locale.getDefault()), countryCode, coord?.latitude, coord?.longitude)
    // Any repository error is replaced by one generic AppError, and the original error is not
    // passed on.
    return when (result) {
      is Result.SuccessResult -> Result.SuccessResult(DomainAddressSuggestionList(result.data.suggestions, result.data.source))
      is Result.ErrorResult -> Result.ErrorResult(AppError("Something went wrong fetching suggestions"))
    }
  }

  /**
   * Only a Success from the provider skips the fallback, because Failure and Unavailable both give
   * null, which triggers getCurrentLocation.
   */
  suspend fun computeLocation(): DomainCoordinates? = when (val loc = locationProvider.getLocation()) {
    is LocationResult2.Success -> loc.coordinates
    is LocationResult2.Failure, is LocationResult2.Unavailable -> null
  } ?: getCurrentLocation()

  /**
   * Only a Coordinates state yields a value. Error, Idle and Loading all map to null.
   */
  suspend fun getCurrentLocation(): DomainCoordinates? = when (val state = locationSource.fetchCurrentLocation(false)) {
    is MapState.Coordinates -> state.coordinates
    is MapState.Error, is MapState.Idle, is MapState.Loading -> null
  }
}
