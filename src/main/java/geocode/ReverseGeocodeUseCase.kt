/*
 * Reverse-geocodes a point through the address repository, asking in the device locale's lowercase
 * language tag and keeping only the first suggestion it returns.
 */
package geocode

import app.address3.AddressRepository
import app.error.AppError
import app.net.resource.getLanguageTagLowercase
import app.result2.Result
import com.belronex.core.domain.model.address.DomainAddress
import java.util.Locale

/** The address nearest to a point, in the device's language; no address near it is a failure. */
class ReverseGeocodeUseCase(private val addressRepository: AddressRepository) : GeocodeUseCase {

    /**
     * A success with no suggestions becomes an AppError naming the coordinates, and a repository
     * error is returned unchanged.
     */
    override suspend fun reverseGeocode(latitude: Double, longitude: Double): Result<DomainAddress> =
        when (val result = addressRepository.findAddressByCoordinates(
            getLanguageTagLowercase(Locale.getDefault()), latitude, longitude, 1
        )) {
            is Result.SuccessResult -> result.data.suggestions.firstOrNull()?.let { Result.SuccessResult(it) }
                ?: Result.ErrorResult(AppError("No address near $latitude, $longitude"))
            is Result.ErrorResult -> result
        }
}
