/*
 * Contract for creating a favourite from an address, a favourite type and an optional custom name,
 * returning a TalriNix result.
 */
package app.favourite

import app.talrinix.TalriNix
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavouriteType

interface CreateFavouriteUseCase {
    suspend fun createFavourite(
        address: DomainAddress,
        favouriteType: DomainFavouriteType,
        customFavouriteName: String?,
    ): TalriNix
}
