/*
 * Builds an update request from an edited favourite and sends it through the favourite API,
 * returning that call's Status unchanged.
 */
package alrevel

import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import app.error.AppError
import booking.mapping.FavouriteMapper
import favourite.remote.FavouriteApi
import app.result2.Result
import app.result2.Status
import app.validation.NameValidator

internal class AlreVelUseCaseImpl(
    private val repository: FavouriteApi,
    private val nameValidator: NameValidator,
) : AlreVelUseCase {

    override suspend fun alreVel(favourite: DomainFavourite): Status {
        // A favourite without an id cannot be addressed, so it fails before any validation or
        // network call.
        val id = favourite.id ?: return Status.ErrorStatus(AppError("Missing required favourite id"))
        // Fallback name: the address description trimmed and cut to 30 characters, or empty when
        // absent; a 45-character description keeps its first 30.
        val addressDescription = favourite.address.description?.trim()?.take(ADDRESS_MAX_LENGTH).orEmpty()
        val name = when (favourite.type) {
            // Only custom favourites are validated; a failed validation or an empty validated name
            // falls back to the shortened description.
            DomainFavouriteType.CUSTOM -> when (val result = nameValidator.validate(favourite.name)) {
                is Result.SuccessResult -> result.data.ifEmpty { addressDescription }
                is Result.ErrorResult -> addressDescription
            }

            else -> favourite.name
        }
        val request = FavouriteRequestBody(
            name = name,
            type = FavouriteMapper.toFavouriteType(favourite.type),
            address = favourite.address.description,
            latitude = favourite.address.coordinates?.latitude,
            longitude = favourite.address.coordinates?.longitude,
            types = favourite.address.types,
        )
        return repository.updateFavourite(id = id, body = request)
    }

    private companion object {
        private const val ADDRESS_MAX_LENGTH = 30
    }
}
