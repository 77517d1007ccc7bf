package booking.mapping

import app.address4.DomainCoordinates
import app.net.resource.letIfBothNonNull
import com.belronex.core.data.model.favourites.Favourite
import com.belronex.core.data.model.favourites.FavouriteType
import com.belronex.core.domain.model.address.DomainAddress
import com.belronex.core.domain.model.favourites.DomainFavourite
import com.belronex.core.domain.model.favourites.DomainFavouriteType

/**
 * Missing id, name or address become empty strings; coordinates stay null unless latitude and
 * longitude both exist.
 */
internal fun toDomainFavourite(favourite: Favourite): DomainFavourite = DomainFavourite(
    id = favourite.id ?: "",
    name = favourite.name ?: "",
    address = DomainAddress(
        address = favourite.address ?: "",
        coordinates = letIfBothNonNull(favourite.latitude, favourite.longitude) { lat, lng ->
            DomainCoordinates(lat, lng)
        },
        types = favourite.locationTypes,
    ),
    type = when (favourite.type) {
        // Any other type, including null, maps to CUSTOM.
        FavouriteType.HOME -> DomainFavouriteType.HOME
        FavouriteType.WORK -> DomainFavouriteType.WORK
        else -> DomainFavouriteType.CUSTOM
    },
)

/**
 * No else branch, so adding a DomainFavouriteType value breaks compilation until it is mapped
 * here.
 */
internal fun toFavouriteType(domainFavouriteType: DomainFavouriteType): FavouriteType =
    when (domainFavouriteType) {
        DomainFavouriteType.HOME -> FavouriteType.HOME
        DomainFavouriteType.WORK -> FavouriteType.WORK
        DomainFavouriteType.CUSTOM -> FavouriteType.CUSTOM
    }
