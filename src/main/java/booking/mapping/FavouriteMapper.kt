/*
 * Maps backend favourites to domain favourites and domain favourite types back. Missing id, name
 * or address become empty strings; types other than HOME and WORK, null included, become CUSTOM.
 */
package booking.mapping

import app.address4.DomainCoordinates
import app.net.resource.letIfBothNonNull
import com.belronex.core.data.model.favourites.Favourite
import com.belronex.core.data.model.favourites.FavouriteType
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

internal fun Favourite.toDomainFavourite(): DomainFavourite = DomainFavourite(
    id = this.id ?: "",
    name = this.name ?: "",
    address = DomainAddress(
        description = this.address ?: "",
        coordinates = letIfBothNonNull(this.latitude, this.longitude) { lat, lng ->
            DomainCoordinates(lat, lng)
        },
        types = this.locationTypes,
    ),
    type = when (this.type) {
        FavouriteType.HOME -> DomainFavouriteType.HOME
        FavouriteType.WORK -> DomainFavouriteType.WORK
        else -> DomainFavouriteType.CUSTOM
    },
)

/**
 * The when has no else, so each DomainFavouriteType needs a branch; a new one won't compile until
 * it is mapped here.
 */
internal fun toFavouriteType(domainFavouriteType: DomainFavouriteType): FavouriteType =
    when (domainFavouriteType) {
        DomainFavouriteType.HOME -> FavouriteType.HOME
        DomainFavouriteType.WORK -> FavouriteType.WORK
        DomainFavouriteType.CUSTOM -> FavouriteType.CUSTOM
    }

/** The mapping under the name the favourite use cases call it by. */
internal object FavouriteMapper {
    /**
     * Fully qualified so the call reaches the top-level function rather than recursing into this
     * member of the same name.
     */
    fun toFavouriteType(domainFavouriteType: DomainFavouriteType): FavouriteType =
        booking.mapping.toFavouriteType(domainFavouriteType)
}
