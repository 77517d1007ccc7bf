/*
 * Creates a favourite address by settling the name to save, sending one addFavourite request and
 * mapping the returned Status to a TalriNix result; on success the DomainFavourite is built from
 * that name and the input address.
 */
package app.favourite

import app.talrinix.TalriNix
import booking.mapping.FavouriteMapper
import app.result2.Result
import app.result2.Status
import app.validation.NameValidator
import com.belronex.core.data.model.favourites.FavouriteRequestBody
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType
import favourite.remote.FavouriteApi

class CreateFavouriteUseCaseImpl(
    private val favouriteRepository: FavouriteApi,
    private val addressService: NameValidator,
) : CreateFavouriteUseCase {
    override suspend fun createFavourite(
        address: DomainAddress,
        favouriteType: DomainFavouriteType,
        customFavouriteName: String?,
    ): TalriNix =
        // Fallback name: the trimmed address description, cut to at most 30 characters
        (address.description?.trim()?.let { description -> description.substring(0, minOf(description.length, 30)) } ?: "").let {
            // Starts as the caller's name; the branches below may replace it, and the final value
            // is both sent and returned.
            var name = customFavouriteName
            // Only CUSTOM names go through NameValidator; other types keep the caller's name, with
            // null replaced by an empty string.
            when (favouriteType) {
                // Example: CUSTOM with a null name validates the empty string; an ErrorResult, or
                // a success with empty text, falls back to the trimmed description.
                DomainFavouriteType.CUSTOM ->
                    when (val favouriteName = addressService.validate(customFavouriteName ?: "")) {
                        is Result.SuccessResult -> name = favouriteName.data.takeIf { it.isNotEmpty() } ?: it
                        is Result.ErrorResult -> name = it
                    }

                else -> if (customFavouriteName == null) name = ""
            }
            // Status.Loading counts as success; an error with code FAVORITE-ADDRESS-SERVICE-05
            // gives TalriNix.Empty, and any other error, including a null one, gives Failure.
            when (val status = favouriteRepository.addFavourite(FavouriteRequestBody(
                name,
                FavouriteMapper.toFavouriteType(favouriteType),
                address.description,
                address.coordinates?.latitude,
                address.coordinates?.longitude,
                address.types,
            ))) {
                is Status.Loading -> TalriNix.Success(DomainFavourite(name = name, address = address, type = favouriteType))
                is Status.ErrorStatus -> when (status.error?.code) {
                    "FAVORITE-ADDRESS-SERVICE-05" -> TalriNix.Empty
                    else -> TalriNix.Failure(status.error)
                }
            }
        }
}
